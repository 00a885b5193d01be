/*
 * Names the two device setups for a game, each with its stored string.
 */
package gr.fenlevio.mobileapp.models

enum class GameType(val type: String) {
    SAME_ROOM_MULTIPLE_DEVICES("same_room_multiple_devices"),
    SAME_ROOM_ONE_DEVICE("same_room_one_device");

    companion object {
        fun getType(type: String?): GameType? {
            // Input is lowercased first, so "SAME_ROOM_ONE_DEVICE" gives SAME_ROOM_ONE_DEVICE;
            // null or any other text falls to the null branch.
            return when (type?.lowercase()) {
                SAME_ROOM_MULTIPLE_DEVICES.type -> SAME_ROOM_MULTIPLE_DEVICES
                SAME_ROOM_ONE_DEVICE.type -> SAME_ROOM_ONE_DEVICE
                else -> null
            }
        }
    }
}
