/*
 * Holds the analytics event names, parameter keys and error values the app reports, and sends
 * events through Firebase Analytics. Non-fatal exceptions go to Crashlytics and logcat. A caller
 * builds a Bundle with getErrorParameterWithValue or getParametersForCompletedGame, then passes it
 * to sendEvent with one of the event-name constants. The helpers keep no state of their own, and
 * each call gets the SDK instance again.
 */
package gr.fenlevio.mobileapp.utilities

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.fenlevio.mobileapp.models.Game
import java.util.Date

class FirebaseReporting {
    companion object {
        /**
         * Each event constant is passed unchanged to logEvent as the event name, so renaming one
         * starts a new event series in analytics.
         */
        const val HOME_INFORMATION_BUTTON_TAPPED = "home_information_button_tapped"
        const val HOME_NEW_GAME_BUTTON_TAPPED = "home_new_game_button_tapped"
        const val HOME_JOIN_GAME_BUTTON_TAPPED = "home_join_game_button_tapped"

        const val MENU_NEW_GAME_TOOLTIP_APPEARED = "menu_new_game_tooltip_appeared"
        const val MENU_NEW_GAME_TAPPED = "menu_new_game_tapped"
        const val MENU_GET_ADVICE_TOOLTIP_APPEARED = "menu_get_advice_tooltip_appeared"
        const val MENU_GET_ADVICE_TAPPED = "menu_get_advice_tapped"

        const val INFO_PRIVACY_BUTTON_TAPPED = "info_privacy_button_tapped"
        const val INFO_TERMS_BUTTON_TAPPED = "info_terms_button_tapped"
        const val INFO_RATE_APP_BUTTON_TAPPED = "info_rate_app_button_tapped"
        const val INFO_INSTAGRAM_BUTTON_TAPPED = "info_instagram_button_tapped"
        const val INFO_FACEBOOK_BUTTON_TAPPED = "info_facebook_button_tapped"
        const val INFO_MESSENGER_BUTTON_TAPPED = "info_messenger_button_tapped"
        const val INFO_EMAIL_BUTTON_TAPPED = "info_email_button_tapped"
        const val INFO_INSTRUCTIONS_ENGLISH_BUTTON_TAPPED = "info_instructions_english_button_tapped"
        const val INFO_INSTRUCTIONS_GREEK_BUTTON_TAPPED = "info_instructions_greek_button_tapped"

        const val GAME_SPECIAL_KILL_USED = "game_special_kill_used"
        const val GAME_VOTING_STARTED = "game_voting_started"
        const val GAME_VOTING_FINISHED = "game_voting_finished"
        const val GAME_PLAYER_KILLED = "game_player_killed"
        const val GAME_PLAYER_JOINED = "game_player_joined"
        const val GAME_STARTED = "game_started"
        const val GAME_CREATED = "game_created"
        const val GAME_EXITED = "game_exited"
        const val GAME_START_NEW_GAME_TAPPED = "game_start_new_game_tapped"
        const val GAME_ADVICE_APPEARED = "game_advice_appeared"
        const val GAME_COMPLETED = "game_completed"

        const val HOME_PREVIOUS_GAME_ALERT_APPEARED = "home_previous_game_alert_appeared"
        const val HOME_PREVIOUS_GAME_JOINED = "home_previous_game_joined"
        const val HOME_PREVIOUS_GAME_ERROR = "home_previous_game_error"

        const val IN_APP_REVIEW_APPEARED = "in_app_review_appeared"

        const val JOIN_GAME_BUTTON_TAPPED_WITH_ERROR = "join_game_button_tapped_with_error"
        const val NEW_GAME_BUTTON_TAPPED_WITH_ERROR = "new_game_button_tapped_with_error"

        /**
         * These are the keys the helper bundles use, and every value under them is stored as a
         * String, numbers included.
         */
        const val PARAMETER_ERROR = "error"
        const val PARAMETER_GAME_MODE = "game_mode"
        const val PARAMETER_WINNER_TEAM = "winner_team"
        const val PARAMETER_CHARACTER = "character"
        const val PARAMETER_ROUNDS = "rounds"
        const val PARAMETER_NUMBER_OF_PLAYERS = "number_of_players"
        const val PARAMETER_MINUTES_PLAYED = "minutes_played"

        /**
         * These values go under PARAMETER_ERROR through getErrorParameterWithValue, for example
         * getErrorParameterWithValue(PARAMETER_VALUE_GAME_NOT_FOUND) gives a bundle of error =
         * "game_not_found".
         */
        const val PARAMETER_VALUE_NO_GAME_ID_GIVEN = "no_game_id_given"
        const val PARAMETER_VALUE_GAME_NOT_FOUND = "game_not_found"
        const val PARAMETER_VALUE_GAME_HAS_MAX_PLAYERS = "game_has_max_players"
        const val PARAMETER_VALUE_WRONG_GAME_ID = "wrong_game_id"
        const val PARAMETER_VALUE_PLAYER_WITH_SAME_NAME = "player_with_same_name"
        const val PARAMETER_VALUE_NAME_WITH_FORBIDDEN_CHARACTERS = "name_with_forbidden_characters"
        const val PARAMETER_VALUE_NO_NAME_GIVEN = "no_name_given"
        const val PARAMETER_VALUE_FIREBASE_ERROR = "firebase_error"
        const val PARAMETER_VALUE_GAME_IN_PROGRESS = "game_in_progress"

        /**
         * A null parameters bundle logs the event with no parameters.
         */
        fun sendEvent(context: Context, eventName: String, parameters: Bundle?) {
            FirebaseAnalytics.getInstance(context).apply {
                logEvent(eventName, parameters)
            }
        }

        /**
         * The result holds one entry, so calling putString on it again with PARAMETER_ERROR would
         * replace the value rather than add a second one.
         */
        fun getErrorParameterWithValue(errorValue: String) = Bundle().apply {
            putString(PARAMETER_ERROR, errorValue)
        }

        /**
         * Counts are turned into strings, so a game in round 3 with 8 players is sent as rounds =
         * "3" and number_of_players = "8".
         */
        fun getParametersForCompletedGame(
            game: Game, winnerTeam: String
        ) = Bundle().apply {
            putString(PARAMETER_GAME_MODE, game.mode)
            putString(PARAMETER_WINNER_TEAM, winnerTeam)
            putString(PARAMETER_ROUNDS, game.round.toString())
            putString(PARAMETER_NUMBER_OF_PLAYERS, game.players.size.toString())
            // The minutes are measured from game.dateStarted to the moment the bundle is built,
            // not to when the event is sent.
            val minutes = Utilities.getMinutesBetweenDates(game.dateStarted, Date())
            // When the minutes come back null, minutes_played is left out of the bundle and the
            // other keys are still sent.
            minutes?.let {
                putString(PARAMETER_MINUTES_PLAYED, minutes.toString())
            }
        }

        /**
         * The exception is recorded first and then logged, and a null localized message is logged
         * as an empty string.
         */
        fun sendNonFatalError(exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
            Log.e("Firebase Error", exception.localizedMessage ?: "")
        }
    }
}
