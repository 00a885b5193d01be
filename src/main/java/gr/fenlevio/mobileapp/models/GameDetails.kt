/*
 * Captures the running platform and app version, which default to getPlatform() and the Singleton
 * when the object is built, and exposes both as a map under the companion's keys.
 */
package gr.fenlevio.mobileapp.models

import gr.fenlevio.mobileapp.helpers.getPlatform

class GameDetails(
    val platform: String? = getPlatform().platform,
    val version: String? = Singleton.shared().appVersion
) {

    companion object {
        const val PLATFORM = "platform"
        const val VERSION = "version"
    }

    fun toHashMap(): HashMap<String, Any?> = hashMapOf(
        PLATFORM to platform,
        VERSION to version
    )
}
