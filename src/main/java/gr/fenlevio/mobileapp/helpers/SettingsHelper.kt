/*
 * Persists user profile fields, the last played game and one-time UI flags through AppPrefs. Each
 * property reads and writes its own key from the companion constants on every access, so the
 * object caches nothing. Setting a nullable string property to null removes its key instead of
 * storing a null. addGameDataToSettings records a game with the current time, userHasRecentGame
 * checks that record against a two-hour window, and resetGameInSettings clears part of it. The
 * login helpers write email and name together, and logout clears exactly those two keys.
 */
package gr.fenlevio.mobileapp.helpers

import codec.AppPrefs
import gr.fenlevio.mobileapp.models.PalermoUser
import java.time.Clock

class SettingsHelper {
    companion object {
        /**
         * Length in hours of the window after lastGameDate during which userHasRecentGame can
         * report true.
         */
        const val hoursBeforeToShowAlertForPreviousGame = 2

        /**
         * Preference keys. Each property below reads and writes exactly one of them, so renaming a
         * value orphans data already stored under the old key.
         */
        const val FCM_TOKEN = "fcmToken"
        const val USER_NAME = "userName"
        const val USER_BIO = "userBio"
        const val USER_EMAIL = "userEmail"
        const val LAST_GAME_ID = "lastGameID"
        const val LAST_GAME_NAME = "lastGameName"
        const val LAST_GAME_DATE = "lastGameDate"
        const val LANGUAGE = "language"
        const val HOME_ALERT_DID_APPEARED = "HOME_ALERT_DID_APPEARED"
        const val START_NEW_GAME_TOOLTIP_APPEARED = "START_NEW_GAME_TOOLTIP_APPEARED"
        const val INSTRUCTIONS_TOOLTIP_APPEARED = "INSTRUCTIONS_TOOLTIP_APPEARED"
        const val SHOW_CHARACTER_TOOLTIP_APPEARED = "SHOW_CHARACTER_TOOLTIP_APPEARED"
        const val NIGHT_TOOLTIP_APPEARED = "NIGHT_TOOLTIP_APPEARED"
        const val ADVICE_TOOLTIP_APPEARED = "ADVICE_TOOLTIP_APPEARED"
        const val VOTING_TOOLTIP_APPEARED = "VOTING_TOOLTIP_APPEARED"
        const val PROFILE_TOOLTIP_DID_APPEARED = "PROFILE_TOOLTIP_DID_APPEARED"
    }

    /**
     * Setting null deletes the key rather than storing a null, the same pattern the other nullable
     * string properties follow.
     */
    var lastGameID: String?
        get() {
            return AppPrefs.instance().getString(Companion.LAST_GAME_ID)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.LAST_GAME_ID)
                return
            }

            AppPrefs.instance().putString(Companion.LAST_GAME_ID, value)
        }

    var lastGameName: String?
        get() {
            return AppPrefs.instance().getString(Companion.LAST_GAME_NAME)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.LAST_GAME_NAME)
                return
            }

            AppPrefs.instance().putString(Companion.LAST_GAME_NAME, value)
        }

    /**
     * Epoch milliseconds of the last recorded game. It reads as 0 when the key is absent, which
     * puts any recent-game window far in the past.
     */
    var lastGameDate: Long
        get() {
            return AppPrefs.instance().prefs.getLong(Companion.LAST_GAME_DATE, 0)
        }
        set(value) {
            AppPrefs.instance().putLong(Companion.LAST_GAME_DATE, value)
        }

    /**
     * Writes the date before the ID and name, each as a separate write. The timestamp is UTC epoch
     * milliseconds, the same clock userHasRecentGame compares against.
     */
    fun addGameDataToSettings(lastGameID: String, lastGameName: String) {
        val now = Clock.systemUTC().millis()
        lastGameDate = now
        this.lastGameID = lastGameID
        this.lastGameName = lastGameName
    }

    /**
     * Declared nullable, but the getter never returns null because a missing key reads as false.
     * Setting null removes the key, so it reads false again.
     */
    var homeAlertAppeared: Boolean?
        get() {
            return AppPrefs.instance().prefs.getBoolean(Companion.HOME_ALERT_DID_APPEARED, false)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.HOME_ALERT_DID_APPEARED)
                return
            }
        
            AppPrefs.instance().putBoolean(Companion.HOME_ALERT_DID_APPEARED, value)
        }

    /**
     * The tooltip flags store plain booleans with no removal path, and each one reads false until
     * its setter has been called.
     */
    var startNewGameTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.START_NEW_GAME_TOOLTIP_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.START_NEW_GAME_TOOLTIP_APPEARED, value)

    var instructionsTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.INSTRUCTIONS_TOOLTIP_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.INSTRUCTIONS_TOOLTIP_APPEARED, value)

    var showCharacterTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.SHOW_CHARACTER_TOOLTIP_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.SHOW_CHARACTER_TOOLTIP_APPEARED, value)

    var nightTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.NIGHT_TOOLTIP_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.NIGHT_TOOLTIP_APPEARED, value)

    var adviceTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.ADVICE_TOOLTIP_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.ADVICE_TOOLTIP_APPEARED, value)

    var votingTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.VOTING_TOOLTIP_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.VOTING_TOOLTIP_APPEARED, value)

    var profileTooltipAppeared: Boolean
        get() = AppPrefs.instance().prefs.getBoolean(Companion.PROFILE_TOOLTIP_DID_APPEARED, false)
        set(value) = AppPrefs.instance().putBoolean(Companion.PROFILE_TOOLTIP_DID_APPEARED, value)

    /**
     * True only when all three conditions hold: the stored date plus the window is still in the
     * future, and both ID and name are non-empty. Example: with lastGameDate 1,000,000 the limit
     * is 1,000,000 + 7,200,000 = 8,200,000, so it returns true while now is below that.
     */
    fun userHasRecentGame(): Boolean {
        // 2 * 60 * 60 * 1_000 is evaluated as an Int (7,200,000) and then widened when it is added
        // to the Long date.
        val showAlertTime = (lastGameDate) + (hoursBeforeToShowAlertForPreviousGame * 60 * 60 * 1_000)
        val now = Clock.systemUTC().millis()
        return (showAlertTime) > now
                && !lastGameID.isNullOrEmpty()
                && !lastGameName.isNullOrEmpty()
    }

    /**
     * Removes only the ID and date keys; the stored game name stays.
     */
    fun resetGameInSettings() {
        AppPrefs.instance().remove(LAST_GAME_ID)
        AppPrefs.instance().remove(LAST_GAME_DATE)
    }
    
    var fcmToken: String?
        get() {
            return AppPrefs.instance().getString(Companion.FCM_TOKEN)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.FCM_TOKEN)
                return
            }
            
            AppPrefs.instance().putString(Companion.FCM_TOKEN, value)
        }
        
    var userName: String?
        get() {
            return AppPrefs.instance().getString(Companion.USER_NAME)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.USER_NAME)
                return
            }

            AppPrefs.instance().putString(Companion.USER_NAME, value)
        }

    var userEmail: String?
        get() {
            return AppPrefs.instance().getString(Companion.USER_EMAIL)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.USER_EMAIL)
                return
            }

            AppPrefs.instance().putString(Companion.USER_EMAIL, value)
        }

    var userBio: String?
        get() = AppPrefs.instance().getString(Companion.USER_BIO)
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.USER_BIO)
                return
            }

            AppPrefs.instance().putString(Companion.USER_BIO, value)
        }

    var language: String?
        get() {
            return AppPrefs.instance().getString(Companion.LANGUAGE)
        }
        set(value) {
            if (value == null) {
                AppPrefs.instance().remove(Companion.LANGUAGE)
                return
            }

            AppPrefs.instance().putString(Companion.LANGUAGE, value)
        }

    /**
     * Passing null for either argument deletes that key through the property setters instead of
     * keeping the old value.
     */
    fun updateUserDetails(name: String?, bio: String?) {
        userName = name
        userBio = bio
    }

    fun userLoggedIn(palermoUser: PalermoUser) {
        userEmail = palermoUser.email
        userName = palermoUser.name
    }

    /**
     * Clears only email and name; bio, language, FCM token and game data remain stored.
     */
    fun userLoggedOut() {
        userEmail = null
        userName = null
    }
}
