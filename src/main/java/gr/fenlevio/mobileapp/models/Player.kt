/*
 * Models one game player and turns its state into a string-keyed map using the companion key
 * constants.
 */
package gr.fenlevio.mobileapp.models

class Player {
    companion object {
        const val PLAYER_ALIVE = "alive"
        const val PLAYER_CHARACTER_ID = "characterId"
        const val PLAYER_DEATH_REASON = "deathReason"
        const val PLAYER_FCM_TOKEN = "fcmToken"
        const val PLAYER_USED_SPECIAL_ACTION = "usedSpecialAction"
        const val PLAYER_EMAIL = "email"
        const val PLAYER_VOTES = "votes"
    }

    constructor()

    /**
     * Starts a new player alive, with empty character id and death reason and no votes;
     * usedSpecialAction stays null.
     */
    constructor(name: String, email: String?, fcmToken: String?) {
        this.name = name
        alive = true
        characterId = ""
        deathReason = ""
        this.fcmToken = fcmToken
        this.email = email
        votes = ArrayList()
    }

    var name: String? = null
    var character: Character? = null
    var characterId: String? = null
    var alive: Boolean? = null
    var deathReason: String? = null
    var fcmToken: String? = null
    var usedSpecialAction: Boolean? = null
    var email: String? = null
    var votes: MutableList<String> = ArrayList()

    fun toHashMap(): HashMap<String, Any?> {
        val hash = HashMap<String, Any?>()

        hash[PLAYER_FCM_TOKEN] = fcmToken
        hash[PLAYER_ALIVE] = alive
        // Takes the id from character, not from the characterId property, and writes an empty
        // string when character is null.
        hash[PLAYER_CHARACTER_ID] = character?.id ?: ""
        // deathReason, usedSpecialAction and email are left out when null, while fcmToken and
        // alive are written even when null; name is never written.
        if (deathReason != null) {
            hash[PLAYER_DEATH_REASON] = deathReason
        }
        if (usedSpecialAction != null) {
            hash[PLAYER_USED_SPECIAL_ACTION] = usedSpecialAction
        }
        if (email != null) {
            hash[PLAYER_EMAIL] = email
        }
        hash[PLAYER_VOTES] = votes

        return hash
    }
}
