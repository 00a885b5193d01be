/*
 * Collects the string names of recorded analytics events, grouped by screen or flow, plus the keys
 * of event parameters and a set of fixed values those parameters can carry. Each constant's value,
 * not its name, is the exact string recorded, so renaming a constant changes nothing outside the
 * code, while editing a value starts a new event or key. As const val members they are
 * compile-time constants inlined at each use, so a changed value only reaches code that is
 * recompiled.
 */
package gr.fenlevio.mobileapp.models

/**
 * The class holds no state and everything lives in the companion, so members are reached as
 * PalermoEvents.NAME without creating an instance.
 */
class PalermoEvents {
    companion object {
        /**
         * These three events sit outside the screen groups that follow.
         */
        const val IN_APP_REVIEW_APPEARED = "in_app_review_appeared"
        const val NIGHT_GUIDE_STEP_BUTTON_TAPPED = "night_guide_step_button_tapped"
        const val NIGHT_GUIDE_DISMISSED = "night_guide_dismissed"

        // home fragment
        const val HOME_JOIN_GAME_BUTTON_TAPPED = "home_join_game_button_tapped"
        const val HOME_NEW_GAME_BUTTON_TAPPED = "home_new_game_button_tapped"
        /**
         * The alert has one appearance event and separate events for its main and secondary
         * buttons, so how often it is shown can be set against which choice is taken.
         */
        const val HOME_ALERT_APPEARED = "home_alert_appeared"
        const val HOME_ALERT_MAIN_BUTTON_TAPPED = "home_alert_main_button_tapped"
        const val HOME_ALERT_SECONDARY_BUTTON_TAPPED = "home_alert_secondary_button_tapped"
        const val HOME_AVATAR_TAPPED = "home_avatar_tapped"
        const val HOME_INFORMATION_BUTTON_TAPPED = "home_information_button_tapped"
        /**
         * The previous-game events cover the alert appearing, a successful rejoin, and an error,
         * each under its own name.
         */
        const val HOME_PREVIOUS_GAME_ALERT_APPEARED = "home_previous_game_alert_appeared"
        const val HOME_PREVIOUS_GAME_JOINED = "home_previous_game_joined"
        const val HOME_PREVIOUS_GAME_ERROR = "home_previous_game_error"

        // join game
        const val JOIN_GAME_BUTTON_TAPPED = "join_game_button_tapped"
        /**
         * JOIN_GAME_BUTTON_TAPPED holds a different string from HOME_JOIN_GAME_BUTTON_TAPPED, so a
         * tap in the join flow and a tap on the home screen are recorded as separate events.
         */
        const val JOIN_GAME_SCAN_CODE_COMPLETED = "join_game_scan_code_completed"
        const val JOIN_GAME_ERROR = "join_game_error"

        // new game
        const val NEW_GAME_BUTTON_TAPPED = "new_game_button_tapped"
        /**
         * The value is "game_created", without the new_ prefix in the constant name, and differs
         * from GAME_NEW_GAME_CREATED's "game_new_game_created", so these two constants record
         * distinct events.
         */
        const val NEW_GAME_CREATED = "game_created"
        const val NEW_GAME_ERROR = "new_game_error"

        // profile
        const val PROFILE_EDIT_PROFILE_TAPPED = "profile_edit_profile_tapped"
        const val PROFILE_CHANGE_PASSWORD_TAPPED = "profile_change_password_tapped"
        /**
         * The tap and the sent email are separate events, so started and finished password changes
         * can be counted apart.
         */
        const val PROFILE_CHANGE_PASSWORD_EMAIL_SENT = "profile_change_password_email_sent"
        const val PROFILE_DELETE_PROFILE_TAPPED = "profile_delete_profile_tapped"
        const val PROFILE_DELETE_PROFILE_COMPLETED = "profile_delete_profile_completed"
        const val PROFILE_LOGOUT_TAPPED = "profile_logout_tapped"
        const val PROFILE_LOGOUT_COMPLETED = "profile_logout_completed"

        // edit profile
        const val EDIT_PROFILE_SAVE_BUTTON_TAPPED = "edit_profile_save_button_tapped"
        const val EDIT_PROFILE_SAVED_SUCCESS = "edit_profile_saved_success"
        const val EDIT_PROFILE_SAVED_FAILED = "edit_profile_saved_failed"

        // game info
        const val INFO_GAME_INSTRUCTIONS_BUTTON_TAPPED = "info_game_instructions_button_tapped"
        const val INFO_GAME_CHARACTERS_BUTTON_TAPPED = "info_game_characters_button_tapped"
        const val INFO_EMAIL_BUTTON_TAPPED = "info_email_button_tapped"
        const val INFO_FACEBOOK_GROUP_BUTTON_TAPPED = "info_facebook_group_button_tapped"
        const val INFO_FACEBOOK_BUTTON_TAPPED = "info_facebook_button_tapped"
        const val INFO_INSTAGRAM_BUTTON_TAPPED = "info_instagram_button_tapped"
        const val INFO_THREADS_BUTTON_TAPPED = "info_threads_button_tapped"
        const val INFO_TIKTOK_BUTTON_TAPPED = "info_tiktok_button_tapped"
        const val INFO_DISCORD_BUTTON_TAPPED = "info_discord_button_tapped"
        const val INFO_MESSENGER_BUTTON_TAPPED = "info_messenger_button_tapped"
        const val INFO_RATE_APP_BUTTON_TAPPED = "info_rate_app_button_tapped"
        /**
         * Privacy, terms and consent taps each have their own name rather than a shared event with
         * a parameter.
         */
        const val INFO_PRIVACY_BUTTON_TAPPED = "info_privacy_button_tapped"
        const val INFO_TERMS_BUTTON_TAPPED = "info_terms_button_tapped"
        const val INFO_MANAGE_CONSENT_BUTTON_TAPPED = "info_manage_consent_button_tapped"
        const val INFO_LANGUAGE_SELECTED = "info_language_selected"
        const val INFO_CHANGE_LANGUAGE_BUTTON_TAPPED = "info_change_language_button_tapped"

        // game screen
        const val GAME_INSTRUCTIONS_BUTTON_TAPPED = "game_instructions_button_tapped"
        const val GAME_SHARE_GAME_ID_TAPPED = "game_share_game_id_tapped"
        const val GAME_EXIT_BUTTON_TAPPED = "game_exit_button_tapped"
        const val GAME_NEW_GAME_BUTTON_TAPPED = "game_new_game_button_tapped"
        const val GAME_BORED_BUTTON_TAPPED = "game_bored_button_tapped"
        const val GAME_SHOW_CHARACTER_BUTTON_TAPPED = "game_show_character_button_tapped"
        const val GAME_NIGHT_STORY_BUTTON_TAPPED = "game_night_story_button_tapped"
        const val GAME_SHARE_QR_CODE_TAPPED = "game_share_qr_code_tapped"
        /**
         * The recorded value is "game_special_button_tapped", without the word kill, and stays
         * distinct from GAME_SPECIAL_KILL_USED in the group below.
         */
        const val GAME_SPECIAL_KILL_BUTTON_TAPPED = "game_special_button_tapped"
        const val GAME_START_GAME_BUTTON_TAPPED = "game_start_game_button_tapped"
        const val GAME_VOTING_BUTTON_TAPPED = "game_voting_button_tapped"

        /**
         * The advice events have no heading of their own and follow the game screen taps.
         */
        const val GAME_ADVICE_APPEARED = "game_advice_appeared"
        const val GAME_ADVICE_BUTTON_TAPPED = "game_advice_button_tapped"
        const val GAME_ADVICE_ERROR = "game_advice_error"

        // game analytics
        const val GAME_NEW_GAME_CREATED = "game_new_game_created"
        const val GAME_NEW_GAME_MODE_SELECTED = "game_new_game_mode_selected"
        const val GAME_PLAYER_JOINED = "game_player_joined"
        const val GAME_PLAYER_KILLED = "game_player_killed"
        const val GAME_SPECIAL_KILL_USED = "game_special_kill_used"
        const val GAME_PLAYER_VOTED = "game_player_voted"
        const val GAME_VOTING_FINISHED = "game_voting_finished"
        /**
         * A finished game and a left game use separate names, so the two endings are counted
         * apart.
         */
        const val GAME_COMPLETED = "game_completed"
        const val GAME_EXITED = "game_exited"

        // login
        const val HOME_LOGIN_FLOW_STARTED = "login_flow_started"
        /**
         * Like HOME_LOGIN_FLOW_STARTED above, these values begin with login_flow_ and carry no
         * home_ prefix despite their constant names.
         */
        const val HOME_LOGIN_FLOW_COMPLETED = "login_flow_completed"
        const val HOME_LOGIN_FLOW_FAILED = "login_flow_failed"
        const val HOME_LOGIN_FLOW_CANCELLED = "login_flow_cancelled"

        // event parameters
        const val PARAMETER_WINNER_TEAM = "winner_team"
        /**
         * From PARAMETER_WINNER_TEAM through PARAMETER_STEP the strings are parameter keys, not
         * event names, so one key can travel with many different events.
         */
        const val PARAMETER_CHARACTER = "character"
        const val PARAMETER_ERROR = "error"
        const val PARAMETER_GAME_TYPE = "game_type"
        const val PARAMETER_GAME_MODE = "game_mode"
        const val PARAMETER_JOIN_TYPE = "join_type"
        const val PARAMETER_LOGGED_IN = "logged_in"
        const val PARAMETER_NUMBER_OF_PLAYERS = "number_of_players"
        const val PARAMETER_GAME_ID = "game_id"
        const val PARAMETER_TEXT = "text"
        const val PARAMETER_GAME_ROUND = "game_round"
        const val PARAMETER_GAME_PHASE = "game_phase"
        const val PARAMETER_GAME_DURATION = "game_duration"
        const val PARAMETER_STEP = "step" // step of night guide

        // event parameter values
        const val PARAMETER_VALUE_FIREBASE_ERROR = "firebase_error"
        /**
         * These strings are parameter values, not keys: each names one condition or failure, so a
         * parameter can carry a short fixed code in place of free text.
         */
        const val PARAMETER_VALUE_NO_NAME_GIVEN = "no_name_given"
        const val PARAMETER_VALUE_NAME_WITH_FORBIDDEN_CHARACTERS = "name_with_forbidden_characters"
        const val PARAMETER_VALUE_NO_GAME_ID_GIVEN = "no_game_id_given"
        const val PARAMETER_VALUE_GAME_NOT_FOUND = "game_not_found"
        const val PARAMETER_VALUE_GAME_IN_PROGRESS = "game_in_progress"
        const val PARAMETER_VALUE_WRONG_GAME_ID = "wrong_game_id"
        const val PARAMETER_VALUE_FOUND_DIFFERENT_USER_NAME = "found_different_user_name"
        const val PARAMETER_VALUE_PLAYER_WITH_SAME_NAME = "player_with_same_name"
    }
}
