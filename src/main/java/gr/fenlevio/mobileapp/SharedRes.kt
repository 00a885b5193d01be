package gr.fenlevio.mobileapp

import lh.a_2
import lh.b_2
import lh.c_2
import lh.d_2
import lh.e_2

/**
 * Groups every Android resource handle used by the app into one nested object per kind: drawables,
 * fonts, strings, raw files and colors. Each property wraps exactly one R id, so a resource that
 * is renamed or removed from the res folders stops this file compiling instead of failing at run
 * time.
 */
object SharedRes {

    private val contentHash: String = "27ff7fc9b636d6695c0a67b3ef7b5069"

    /**
     * Kotlin initializes a nested object on first access, so the first read of any member builds
     * all 46 drawable handles at once. The JVM runs that initialization once, even when several
     * threads reach it together.
     */
    object images {
        /**
         * Each nested object has its own instance of this. It is never part of values(), so code
         * that walks values() never sees it.
         */
        val __platformDetails: e_2 = e_2()
        /**
         * The property name matches the drawable's resource name exactly. Renaming one without the
         * other still compiles, but leaves a Kotlin name that no longer matches its file.
         */
        val ic_star_outline_white_24dp: d_2 = d_2(
            R.drawable.ic_star_outline_white_24dp)

        val icon_facebook: d_2 = d_2(
            R.drawable.icon_facebook)

        val round_close_black_24: d_2 = d_2(
            R.drawable.round_close_black_24)

        val character_icon_24dp: d_2 = d_2(
            R.drawable.character_icon_24dp)

        val icon_discord: d_2 = d_2(
            R.drawable.icon_discord)

        val vote_black_24: d_2 = d_2(
            R.drawable.vote_black_24)

        val app_logo_rounded: d_2 = d_2(
            R.drawable.app_logo_rounded)

        val round_visibility_on_black_24: d_2 = d_2(
            R.drawable.round_visibility_on_black_24)

        val ic_file_document_outline_white_24dp: d_2 = d_2(
            R.drawable.ic_file_document_outline_white_24dp)

        val outline_info_black_24: d_2 = d_2(
            R.drawable.outline_info_black_24)

        val lock_open_black_24: d_2 = d_2(
            R.drawable.lock_open_black_24)

        val radio_button_unchecked_black_24: d_2 = d_2(
            R.drawable.radio_button_unchecked_black_24)

        val radio_button_checked_black_24: d_2 = d_2(
            R.drawable.radio_button_checked_black_24)

        val round_arrow_back_white_24: d_2 = d_2(
            R.drawable.round_arrow_back_white_24)

        val ic_lock_outline_white_24dp: d_2 = d_2(
            R.drawable.ic_lock_outline_white_24dp)

        val round_question_mark_black_24: d_2 = d_2(
            R.drawable.round_question_mark_black_24)

        val palermo_name: d_2 = d_2(
            R.drawable.palermo_name)

        val icon_threads: d_2 = d_2(
            R.drawable.icon_threads)

        val icon_messenger: d_2 = d_2(
            R.drawable.icon_messenger)

        val qr_code_black_24: d_2 = d_2(
            R.drawable.qr_code_black_24)

        val round_visibility_off_black_24: d_2 = d_2(
            R.drawable.round_visibility_off_black_24)

        val qr_code_scanner_black_24: d_2 = d_2(
            R.drawable.qr_code_scanner_black_24)

        val icon_tiktok: d_2 = d_2(
            R.drawable.icon_tiktok)

        val image_hidden_character: d_2 = d_2(
            R.drawable.image_hidden_character)

        val outline_smart_display_black_24: d_2 = d_2(
            R.drawable.outline_smart_display_black_24)

        val outline_delete_account_black_24: d_2 = d_2(
            R.drawable.outline_delete_account_black_24)

        val share_black_24: d_2 = d_2(
            R.drawable.share_black_24)

        val ic_restart_white_24dp: d_2 = d_2(
            R.drawable.ic_restart_white_24dp)

        val arrow_right_black_24: d_2 = d_2(
            R.drawable.arrow_right_black_24)

        val icon_instagram: d_2 = d_2(
            R.drawable.icon_instagram)

        val hat_black_24: d_2 = d_2(
            R.drawable.hat_black_24)

        val night_moon_cloud_black_24: d_2 = d_2(
            R.drawable.night_moon_cloud_black_24)

        val round_replay_black_24: d_2 = d_2(
            R.drawable.round_replay_black_24)

        val round_arrow_drop_up_black_48: d_2 = d_2(
            R.drawable.round_arrow_drop_up_black_48)

        val ic_lightbulb_on_outline_white_24dp: d_2 = d_2(
            R.drawable.ic_lightbulb_on_outline_white_24dp)

        val flash_off_outline_24: d_2 = d_2(
            R.drawable.flash_off_outline_24)

        val ic_book_open_outline_white_24dp: d_2 = d_2(
            R.drawable.ic_book_open_outline_white_24dp)

        val round_translate_black_24: d_2 = d_2(
            R.drawable.round_translate_black_24)

        val file_document_edit_outline_24: d_2 = d_2(
            R.drawable.file_document_edit_outline_24)

        val character_dead: d_2 = d_2(
            R.drawable.character_dead)

        val ic_email_outline_white_24dp: d_2 = d_2(
            R.drawable.ic_email_outline_white_24dp)

        val round_edit_black_24: d_2 = d_2(
            R.drawable.round_edit_black_24)

        val round_arrow_drop_down_black_48: d_2 = d_2(
            R.drawable.round_arrow_drop_down_black_48)

        val flash_on_outline_24: d_2 = d_2(
            R.drawable.flash_on_outline_24)

        val logout_black_24: d_2 = d_2(
            R.drawable.logout_black_24)

        val facebook_group_black_24: d_2 = d_2(
            R.drawable.facebook_group_black_24)

        /**
         * Keep this list in step with the properties above: one entry for each d_2 property, in
         * declaration order, 46 in all. A new drawable added above but not here compiles fine and
         * silently never appears in the list.
         */
        fun values(): List<d_2> {
            // arrayOf builds a new array on every call, so callers that need the list repeatedly
            // should keep the result.
            return listOf(
                ic_star_outline_white_24dp,
                icon_facebook,
                round_close_black_24,
                character_icon_24dp,
                icon_discord,
                vote_black_24,
                app_logo_rounded,
                round_visibility_on_black_24,
                ic_file_document_outline_white_24dp,
                outline_info_black_24,
                lock_open_black_24,
                radio_button_unchecked_black_24,
                radio_button_checked_black_24,
                round_arrow_back_white_24,
                ic_lock_outline_white_24dp,
                round_question_mark_black_24,
                palermo_name,
                icon_threads,
                icon_messenger,
                qr_code_black_24,
                round_visibility_off_black_24,
                qr_code_scanner_black_24,
                icon_tiktok,
                image_hidden_character,
                outline_smart_display_black_24,
                outline_delete_account_black_24,
                share_black_24,
                ic_restart_white_24dp,
                arrow_right_black_24,
                icon_instagram,
                hat_black_24,
                night_moon_cloud_black_24,
                round_replay_black_24,
                round_arrow_drop_up_black_48,
                ic_lightbulb_on_outline_white_24dp,
                flash_off_outline_24,
                ic_book_open_outline_white_24dp,
                round_translate_black_24,
                file_document_edit_outline_24,
                character_dead,
                ic_email_outline_white_24dp,
                round_edit_black_24,
                round_arrow_drop_down_black_48,
                flash_on_outline_24,
                logout_black_24,
                facebook_group_black_24
            )
        }
    }

    /**
     * Holds the five weights of one font family. The first access initializes all five handles
     * together.
     */
    object fonts {
        val __platformDetails: e_2 = e_2()
        /**
         * Declaration order runs light, medium, semi_bold, regular, bold. It does not follow
         * weight order, so code must not read a weight from a position in values().
         */
        val comfortaa_light: c_2 = c_2(
            R.font.comfortaa_light)

        val comfortaa_medium: c_2 = c_2(
            R.font.comfortaa_medium)

        val comfortaa_semi_bold: c_2 = c_2(
            R.font.comfortaa_semi_bold)

        val comfortaa_regular: c_2 = c_2(
            R.font.comfortaa_regular)

        val comfortaa_bold: c_2 = c_2(
            R.font.comfortaa_bold)

        /**
         * Returns the five font handles in declaration order. A new font property must also be
         * added here to be listed.
         */
        fun values(): List<c_2> {
            return listOf(
                comfortaa_light,
                comfortaa_medium,
                comfortaa_semi_bold,
                comfortaa_regular,
                comfortaa_bold
            )
        }
    }

    /**
     * One handle per R.string entry, 259 in all, created together on first access to this object.
     */
    object strings {
        val __platformDetails: e_2 = e_2()
        val palermo: lh.f_2 = lh.f_2(
            R.string.palermo)

        val palermo_nights: lh.f_2 = lh.f_2(
            R.string.palermo_nights)

        val application_id: lh.f_2 = lh.f_2(
            R.string.application_id)

        val play_store_link: lh.f_2 = lh.f_2(
            R.string.play_store_link)

        val app_store_link: lh.f_2 = lh.f_2(
            R.string.app_store_link)

        val deep_link: lh.f_2 = lh.f_2(
            R.string.deep_link)

        val default_deep_link: lh.f_2 = lh.f_2(
            R.string.default_deep_link)

        val palermo_website: lh.f_2 = lh.f_2(
            R.string.palermo_website)

        val palermo_website_game_instructions: lh.f_2 = lh.f_2(
            R.string.palermo_website_game_instructions)

        val palermo_website_characters: lh.f_2 = lh.f_2(
            R.string.palermo_website_characters)

        val palermo_nights_email: lh.f_2 = lh.f_2(
            R.string.palermo_nights_email)

        val privacy_policy_link: lh.f_2 = lh.f_2(
            R.string.privacy_policy_link)

        val terms_conditions_link: lh.f_2 = lh.f_2(
            R.string.terms_conditions_link)

        val social_media_tag_image: lh.f_2 = lh.f_2(
            R.string.social_media_tag_image)

        val social_media_tag_description: lh.f_2 = lh.f_2(
            R.string.social_media_tag_description)

        val facebook_link: lh.f_2 = lh.f_2(
            R.string.facebook_link)

        val facebook_group_link: lh.f_2 = lh.f_2(
            R.string.facebook_group_link)

        val old_facebook_link: lh.f_2 = lh.f_2(
            R.string.old_facebook_link)

        val messenger_link: lh.f_2 = lh.f_2(
            R.string.messenger_link)

        val instagram_link: lh.f_2 = lh.f_2(
            R.string.instagram_link)

        val threads_link: lh.f_2 = lh.f_2(
            R.string.threads_link)

        val discord_link: lh.f_2 = lh.f_2(
            R.string.discord_link)

        val tiktok_link: lh.f_2 = lh.f_2(
            R.string.tiktok_link)

        /**
         * The three test_ ids are separate resources from the platform-prefixed ids that follow.
         * Swapping one for another changes only which string is looked up, not the code path.
         */
        val test_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.test_bottom_banner_id)

        val test_rewarded_ad_id: lh.f_2 = lh.f_2(
            R.string.test_rewarded_ad_id)

        val test_interstitial_ad_id: lh.f_2 = lh.f_2(
            R.string.test_interstitial_ad_id)

        /**
         * The android_ and ios_ groups below come in 12 matching pairs with identical suffixes,
         * from admob_app_id to joined_game_full_screen_ad_id. Add or rename both sides together to
         * keep each android_ id matched by an ios_ id.
         */
        val android_admob_app_id: lh.f_2 = lh.f_2(
            R.string.android_admob_app_id)

        val android_main_game_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_main_game_bottom_banner_id)

        val android_profile_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_profile_bottom_banner_id)

        val android_edit_profile_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_edit_profile_bottom_banner_id)

        val android_webview_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_webview_bottom_banner_id)

        val android_newgame_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_newgame_bottom_banner_id)

        val android_joingame_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_joingame_bottom_banner_id)

        val android_information_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.android_information_bottom_banner_id)

        val android_advice_reward_ad_id: lh.f_2 = lh.f_2(
            R.string.android_advice_reward_ad_id)

        val android_killed_player_full_screen_ad_id: lh.f_2 = lh.f_2(
            R.string.android_killed_player_full_screen_ad_id)

        val android_waiting_reward_ad_id: lh.f_2 = lh.f_2(
            R.string.android_waiting_reward_ad_id)

        val android_joined_game_full_screen_ad_id: lh.f_2 = lh.f_2(
            R.string.android_joined_game_full_screen_ad_id)

        /**
         * These ios_ ids are still ordinary R.string entries here. They compile against the same
         * string resources as the android_ group above.
         */
        val ios_admob_app_id: lh.f_2 = lh.f_2(
            R.string.ios_admob_app_id)

        val ios_main_game_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_main_game_bottom_banner_id)

        val ios_profile_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_profile_bottom_banner_id)

        val ios_edit_profile_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_edit_profile_bottom_banner_id)

        val ios_webview_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_webview_bottom_banner_id)

        val ios_newgame_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_newgame_bottom_banner_id)

        val ios_joingame_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_joingame_bottom_banner_id)

        val ios_information_bottom_banner_id: lh.f_2 = lh.f_2(
            R.string.ios_information_bottom_banner_id)

        val ios_advice_reward_ad_id: lh.f_2 = lh.f_2(
            R.string.ios_advice_reward_ad_id)

        val ios_killed_player_full_screen_ad_id: lh.f_2 = lh.f_2(
            R.string.ios_killed_player_full_screen_ad_id)

        val ios_waiting_reward_ad_id: lh.f_2 = lh.f_2(
            R.string.ios_waiting_reward_ad_id)

        val ios_joined_game_full_screen_ad_id: lh.f_2 = lh.f_2(
            R.string.ios_joined_game_full_screen_ad_id)

        val ok: lh.f_2 = lh.f_2(
            R.string.ok)

        val join: lh.f_2 = lh.f_2(
            R.string.join)

        val cancel: lh.f_2 = lh.f_2(
            R.string.cancel)

        val something_went_wrong: lh.f_2 = lh.f_2(
            R.string.something_went_wrong)

        val error_try_again: lh.f_2 = lh.f_2(
            R.string.error_try_again)

        val exit: lh.f_2 = lh.f_2(
            R.string.exit)

        val back_to_game: lh.f_2 = lh.f_2(
            R.string.back_to_game)

        val back: lh.f_2 = lh.f_2(
            R.string.back)

        val kill: lh.f_2 = lh.f_2(
            R.string.kill)

        val doctor_save: lh.f_2 = lh.f_2(
            R.string.doctor_save)

        val ready_start_game: lh.f_2 = lh.f_2(
            R.string.ready_start_game)

        val select: lh.f_2 = lh.f_2(
            R.string.select)

        val new_game: lh.f_2 = lh.f_2(
            R.string.new_game)

        val join_game: lh.f_2 = lh.f_2(
            R.string.join_game)

        val information: lh.f_2 = lh.f_2(
            R.string.information)

        val settings: lh.f_2 = lh.f_2(
            R.string.settings)

        val next: lh.f_2 = lh.f_2(
            R.string.next)

        /**
         * The trailing underscore belongs to the resource name R.string.or_, and the property
         * copies it exactly.
         */
        val or_: lh.f_2 = lh.f_2(
            R.string.or_)

        /**
         * continue is a hard keyword in Kotlin, so a property without the underscore would need
         * backticks. The resource is named continue_ to match.
         */
        val continue_: lh.f_2 = lh.f_2(
            R.string.continue_)

        val save: lh.f_2 = lh.f_2(
            R.string.save)

        val delete: lh.f_2 = lh.f_2(
            R.string.delete)

        val continue_game: lh.f_2 = lh.f_2(
            R.string.continue_game)

        val found_previous_game: lh.f_2 = lh.f_2(
            R.string.found_previous_game)

        val want_continue: lh.f_2 = lh.f_2(
            R.string.want_continue)

        /**
         * This is a separate resource from found_previous_game and want_continue. Changing the
         * text of those two does not change this combined string.
         */
        val found_previous_game_want_continue: lh.f_2 = lh.f_2(
            R.string.found_previous_game_want_continue)

        val join_as_name: lh.f_2 = lh.f_2(
            R.string.join_as_name)

        val join_previous_game_with_different_name: lh.f_2 = lh.f_2(
            R.string.join_previous_game_with_different_name)

        val exit_game: lh.f_2 = lh.f_2(
            R.string.exit_game)

        val sure_about_exit: lh.f_2 = lh.f_2(
            R.string.sure_about_exit)

        val select_player_to_kill: lh.f_2 = lh.f_2(
            R.string.select_player_to_kill)

        val force_update_positive_button: lh.f_2 = lh.f_2(
            R.string.force_update_positive_button)

        val force_update_negative_button: lh.f_2 = lh.f_2(
            R.string.force_update_negative_button)

        val prompt_update_positive_button: lh.f_2 = lh.f_2(
            R.string.prompt_update_positive_button)

        val prompt_update_negative_button: lh.f_2 = lh.f_2(
            R.string.prompt_update_negative_button)

        val camera_denied_alert_title: lh.f_2 = lh.f_2(
            R.string.camera_denied_alert_title)

        val camera_denied_alert_message: lh.f_2 = lh.f_2(
            R.string.camera_denied_alert_message)

        val camera_restrictions_alert_title: lh.f_2 = lh.f_2(
            R.string.camera_restrictions_alert_title)

        val camera_restrictions_alert_message: lh.f_2 = lh.f_2(
            R.string.camera_restrictions_alert_message)

        val error_in_game_message: lh.f_2 = lh.f_2(
            R.string.error_in_game_message)

        val scan_qr_code: lh.f_2 = lh.f_2(
            R.string.scan_qr_code)

        val need_camera_permission: lh.f_2 = lh.f_2(
            R.string.need_camera_permission)

        val error_retrieve_previous_game: lh.f_2 = lh.f_2(
            R.string.error_retrieve_previous_game)

        val welcome_to_palermo: lh.f_2 = lh.f_2(
            R.string.welcome_to_palermo)

        val welcome_to_palermo_with_name: lh.f_2 = lh.f_2(
            R.string.welcome_to_palermo_with_name)

        val game_guide: lh.f_2 = lh.f_2(
            R.string.game_guide)

        val game_id: lh.f_2 = lh.f_2(
            R.string.game_id)

        val your_name: lh.f_2 = lh.f_2(
            R.string.your_name)

        val new_game_caption: lh.f_2 = lh.f_2(
            R.string.new_game_caption)

        val select_join_method: lh.f_2 = lh.f_2(
            R.string.select_join_method)

        val continue_game_description: lh.f_2 = lh.f_2(
            R.string.continue_game_description)

        val scan_qr_description: lh.f_2 = lh.f_2(
            R.string.scan_qr_description)

        val write_game_id: lh.f_2 = lh.f_2(
            R.string.write_game_id)

        val join_with_game_id_description: lh.f_2 = lh.f_2(
            R.string.join_with_game_id_description)

        val characters_selection: lh.f_2 = lh.f_2(
            R.string.characters_selection)

        val classic_game: lh.f_2 = lh.f_2(
            R.string.classic_game)

        val classic_game_description: lh.f_2 = lh.f_2(
            R.string.classic_game_description)

        val random_characters_game: lh.f_2 = lh.f_2(
            R.string.random_characters_game)

        val random_characters_game_description: lh.f_2 = lh.f_2(
            R.string.random_characters_game_description)

        val write_game_id_here: lh.f_2 = lh.f_2(
            R.string.write_game_id_here)

        val game_with_id_not_found: lh.f_2 = lh.f_2(
            R.string.game_with_id_not_found)

        val player_not_found: lh.f_2 = lh.f_2(
            R.string.player_not_found)

        val wrong_game_id: lh.f_2 = lh.f_2(
            R.string.wrong_game_id)

        val empty_game_id: lh.f_2 = lh.f_2(
            R.string.empty_game_id)

        val game_with_id_in_progress_or_completed: lh.f_2 = lh.f_2(
            R.string.game_with_id_in_progress_or_completed)

        val max_number_players: lh.f_2 = lh.f_2(
            R.string.max_number_players)

        val write_your_name: lh.f_2 = lh.f_2(
            R.string.write_your_name)

        val name_with_forbidden_characters_message: lh.f_2 = lh.f_2(
            R.string.name_with_forbidden_characters_message)

        val player_exists_in_game: lh.f_2 = lh.f_2(
            R.string.player_exists_in_game)

        val game_id_copied: lh.f_2 = lh.f_2(
            R.string.game_id_copied)

        val share_id_description: lh.f_2 = lh.f_2(
            R.string.share_id_description)

        val show_qr_code: lh.f_2 = lh.f_2(
            R.string.show_qr_code)

        val share_game_id: lh.f_2 = lh.f_2(
            R.string.share_game_id)

        val start_game_description: lh.f_2 = lh.f_2(
            R.string.start_game_description)

        val wait_organiser_to_start_game: lh.f_2 = lh.f_2(
            R.string.wait_organiser_to_start_game)

        val players: lh.f_2 = lh.f_2(
            R.string.players)

        val start_game: lh.f_2 = lh.f_2(
            R.string.start_game)

        val join_game_share_text: lh.f_2 = lh.f_2(
            R.string.join_game_share_text)

        val qr_code_instructions: lh.f_2 = lh.f_2(
            R.string.qr_code_instructions)

        val share_game_id_instructions: lh.f_2 = lh.f_2(
            R.string.share_game_id_instructions)

        val player_name: lh.f_2 = lh.f_2(
            R.string.player_name)

        val main_organiser: lh.f_2 = lh.f_2(
            R.string.main_organiser)

        val waiting_for_your_friend: lh.f_2 = lh.f_2(
            R.string.waiting_for_your_friend)

        val bored_waiting: lh.f_2 = lh.f_2(
            R.string.bored_waiting)

        val see_video_while_waiting: lh.f_2 = lh.f_2(
            R.string.see_video_while_waiting)

        val day_came: lh.f_2 = lh.f_2(
            R.string.day_came)

        val tap_eye_button_to_see_character: lh.f_2 = lh.f_2(
            R.string.tap_eye_button_to_see_character)

        val start_voting: lh.f_2 = lh.f_2(
            R.string.start_voting)

        val special_kill_text: lh.f_2 = lh.f_2(
            R.string.special_kill_text)

        val advice: lh.f_2 = lh.f_2(
            R.string.advice)

        val start_new_game: lh.f_2 = lh.f_2(
            R.string.start_new_game)

        val new_game_confirmation_description: lh.f_2 = lh.f_2(
            R.string.new_game_confirmation_description)

        val your_character: lh.f_2 = lh.f_2(
            R.string.your_character)

        val dead_title: lh.f_2 = lh.f_2(
            R.string.dead_title)

        val night_players_title: lh.f_2 = lh.f_2(
            R.string.night_players_title)

        val night_players_description: lh.f_2 = lh.f_2(
            R.string.night_players_description)

        val night_storyteller_title: lh.f_2 = lh.f_2(
            R.string.night_storyteller_title)

        val night_organiser_main_description: lh.f_2 = lh.f_2(
            R.string.night_organiser_main_description)

        val select_player_killed_by_killers: lh.f_2 = lh.f_2(
            R.string.select_player_killed_by_killers)

        val select_player_killed_by_paid_killer: lh.f_2 = lh.f_2(
            R.string.select_player_killed_by_paid_killer)

        val select_player_saved_by_doctor: lh.f_2 = lh.f_2(
            R.string.select_player_saved_by_doctor)

        val players_to_be_killed: lh.f_2 = lh.f_2(
            R.string.players_to_be_killed)

        val no_players_are_killed: lh.f_2 = lh.f_2(
            R.string.no_players_are_killed)

        val sure_to_proceed: lh.f_2 = lh.f_2(
            R.string.sure_to_proceed)

        val zombie_selected: lh.f_2 = lh.f_2(
            R.string.zombie_selected)

        val player_was_zombie: lh.f_2 = lh.f_2(
            R.string.player_was_zombie)

        val one_player_was_zombie: lh.f_2 = lh.f_2(
            R.string.one_player_was_zombie)

        val start_story: lh.f_2 = lh.f_2(
            R.string.start_story)

        val nobody_killed: lh.f_2 = lh.f_2(
            R.string.nobody_killed)

        val night_instructions: lh.f_2 = lh.f_2(
            R.string.night_instructions)

        /**
         * These eight night-step descriptions use camelCase, unlike the rest of the file, because
         * the property names mirror their resource names exactly. Renaming one side alone breaks
         * the build.
         */
        val allCloseEyes_description: lh.f_2 = lh.f_2(
            R.string.allCloseEyes_description)

        val killersKill_description: lh.f_2 = lh.f_2(
            R.string.killersKill_description)

        val killersCloseEyes_description: lh.f_2 = lh.f_2(
            R.string.killersCloseEyes_description)

        val paidKillerKill_description: lh.f_2 = lh.f_2(
            R.string.paidKillerKill_description)

        val paidKillerCloseEyes_description: lh.f_2 = lh.f_2(
            R.string.paidKillerCloseEyes_description)

        val doctorSave_description: lh.f_2 = lh.f_2(
            R.string.doctorSave_description)

        val doctorCloseEyes_description: lh.f_2 = lh.f_2(
            R.string.doctorCloseEyes_description)

        val allOpenEyes_description: lh.f_2 = lh.f_2(
            R.string.allOpenEyes_description)

        val end_night: lh.f_2 = lh.f_2(
            R.string.end_night)

        val player_selection_description: lh.f_2 = lh.f_2(
            R.string.player_selection_description)

        val voting: lh.f_2 = lh.f_2(
            R.string.voting)

        /**
         * zero_votes, one_vote_from and more_votes_from are three separate resources, not a plural
         * resource. Whatever picks among them by count lives outside this object.
         */
        val zero_votes: lh.f_2 = lh.f_2(
            R.string.zero_votes)

        val one_vote_from: lh.f_2 = lh.f_2(
            R.string.one_vote_from)

        val more_votes_from: lh.f_2 = lh.f_2(
            R.string.more_votes_from)

        val vote_player_go_out_of_game: lh.f_2 = lh.f_2(
            R.string.vote_player_go_out_of_game)

        /**
         * The trailing underscore is part of the resource name R.string.you_.
         */
        val you_: lh.f_2 = lh.f_2(
            R.string.you_)

        val finish_voting: lh.f_2 = lh.f_2(
            R.string.finish_voting)

        val players_not_voted: lh.f_2 = lh.f_2(
            R.string.players_not_voted)

        val votes_draw_title: lh.f_2 = lh.f_2(
            R.string.votes_draw_title)

        val votes_draw_description: lh.f_2 = lh.f_2(
            R.string.votes_draw_description)

        val you_are_killed: lh.f_2 = lh.f_2(
            R.string.you_are_killed)

        val sick_killed_description: lh.f_2 = lh.f_2(
            R.string.sick_killed_description)

        val kill_someone: lh.f_2 = lh.f_2(
            R.string.kill_someone)

        val dont_want_to_kill: lh.f_2 = lh.f_2(
            R.string.dont_want_to_kill)

        val dead_organiser_day_description: lh.f_2 = lh.f_2(
            R.string.dead_organiser_day_description)

        val dead_organiser_voting_description: lh.f_2 = lh.f_2(
            R.string.dead_organiser_voting_description)

        val we_have_winners: lh.f_2 = lh.f_2(
            R.string.we_have_winners)

        val good_team_won_title: lh.f_2 = lh.f_2(
            R.string.good_team_won_title)

        val good_team_won_description: lh.f_2 = lh.f_2(
            R.string.good_team_won_description)

        val bad_team_won_title: lh.f_2 = lh.f_2(
            R.string.bad_team_won_title)

        val bad_team_won_description: lh.f_2 = lh.f_2(
            R.string.bad_team_won_description)

        val crazy_won_title: lh.f_2 = lh.f_2(
            R.string.crazy_won_title)

        val crazy_won_description: lh.f_2 = lh.f_2(
            R.string.crazy_won_description)

        val next_game: lh.f_2 = lh.f_2(
            R.string.next_game)

        val waiting_friends: lh.f_2 = lh.f_2(
            R.string.waiting_friends)

        val day_screen_title: lh.f_2 = lh.f_2(
            R.string.day_screen_title)

        val night_screen_title: lh.f_2 = lh.f_2(
            R.string.night_screen_title)

        val players_killed: lh.f_2 = lh.f_2(
            R.string.players_killed)

        val killed_at_night: lh.f_2 = lh.f_2(
            R.string.killed_at_night)

        val voted_by_players: lh.f_2 = lh.f_2(
            R.string.voted_by_players)

        val killed_by_sick_player: lh.f_2 = lh.f_2(
            R.string.killed_by_sick_player)

        val killed_by_bomb_explosion: lh.f_2 = lh.f_2(
            R.string.killed_by_bomb_explosion)

        val killed_by_soldier: lh.f_2 = lh.f_2(
            R.string.killed_by_soldier)

        val the_game: lh.f_2 = lh.f_2(
            R.string.the_game)

        val game_instructions: lh.f_2 = lh.f_2(
            R.string.game_instructions)

        val characters: lh.f_2 = lh.f_2(
            R.string.characters)

        val change_language: lh.f_2 = lh.f_2(
            R.string.change_language)

        val select_language: lh.f_2 = lh.f_2(
            R.string.select_language)

        val english: lh.f_2 = lh.f_2(
            R.string.english)

        val greek: lh.f_2 = lh.f_2(
            R.string.greek)

        val like_palermo: lh.f_2 = lh.f_2(
            R.string.like_palermo)

        val rate_us_google_play: lh.f_2 = lh.f_2(
            R.string.rate_us_google_play)

        val rate_us_app_store: lh.f_2 = lh.f_2(
            R.string.rate_us_app_store)

        val follow_instagram: lh.f_2 = lh.f_2(
            R.string.follow_instagram)

        val follow_tiktok: lh.f_2 = lh.f_2(
            R.string.follow_tiktok)

        val like_facebook: lh.f_2 = lh.f_2(
            R.string.like_facebook)

        val join_facebook_group: lh.f_2 = lh.f_2(
            R.string.join_facebook_group)

        val follow_threads: lh.f_2 = lh.f_2(
            R.string.follow_threads)

        val join_discord: lh.f_2 = lh.f_2(
            R.string.join_discord)

        val support: lh.f_2 = lh.f_2(
            R.string.support)

        val send_us_in_messenger: lh.f_2 = lh.f_2(
            R.string.send_us_in_messenger)

        val send_us_email: lh.f_2 = lh.f_2(
            R.string.send_us_email)

        val manage_consent: lh.f_2 = lh.f_2(
            R.string.manage_consent)

        val privacy_policy: lh.f_2 = lh.f_2(
            R.string.privacy_policy)

        val terms_and_conditions: lh.f_2 = lh.f_2(
            R.string.terms_and_conditions)

        val version: lh.f_2 = lh.f_2(
            R.string.version)

        val new_functionality: lh.f_2 = lh.f_2(
            R.string.new_functionality)

        val start_new_game_title: lh.f_2 = lh.f_2(
            R.string.start_new_game_title)

        val start_new_game_description: lh.f_2 = lh.f_2(
            R.string.start_new_game_description)

        val get_an_advice_title: lh.f_2 = lh.f_2(
            R.string.get_an_advice_title)

        val get_an_advice_description: lh.f_2 = lh.f_2(
            R.string.get_an_advice_description)

        val advice_title: lh.f_2 = lh.f_2(
            R.string.advice_title)

        val profile: lh.f_2 = lh.f_2(
            R.string.profile)

        val name: lh.f_2 = lh.f_2(
            R.string.name)

        val email: lh.f_2 = lh.f_2(
            R.string.email)

        val bio: lh.f_2 = lh.f_2(
            R.string.bio)

        val game: lh.f_2 = lh.f_2(
            R.string.game)

        val games: lh.f_2 = lh.f_2(
            R.string.games)

        val win: lh.f_2 = lh.f_2(
            R.string.win)

        val wins: lh.f_2 = lh.f_2(
            R.string.wins)

        val profile_settings: lh.f_2 = lh.f_2(
            R.string.profile_settings)

        val edit_profile: lh.f_2 = lh.f_2(
            R.string.edit_profile)

        val change_password: lh.f_2 = lh.f_2(
            R.string.change_password)

        val delete_profile: lh.f_2 = lh.f_2(
            R.string.delete_profile)

        val log_out: lh.f_2 = lh.f_2(
            R.string.log_out)

        val email_sent: lh.f_2 = lh.f_2(
            R.string.email_sent)

        val check_inbox_for_email: lh.f_2 = lh.f_2(
            R.string.check_inbox_for_email)

        val sure_about_logout: lh.f_2 = lh.f_2(
            R.string.sure_about_logout)

        val write_new_name: lh.f_2 = lh.f_2(
            R.string.write_new_name)

        val profile_updated_title: lh.f_2 = lh.f_2(
            R.string.profile_updated_title)

        val profile_updated_description: lh.f_2 = lh.f_2(
            R.string.profile_updated_description)

        val details_not_updated: lh.f_2 = lh.f_2(
            R.string.details_not_updated)

        val not_logged_in_title: lh.f_2 = lh.f_2(
            R.string.not_logged_in_title)

        val not_logged_in_description: lh.f_2 = lh.f_2(
            R.string.not_logged_in_description)

        val login_sign_up: lh.f_2 = lh.f_2(
            R.string.login_sign_up)

        val reset_email_will_send: lh.f_2 = lh.f_2(
            R.string.reset_email_will_send)

        val send_email: lh.f_2 = lh.f_2(
            R.string.send_email)

        val delete_profile_confirmation_text: lh.f_2 = lh.f_2(
            R.string.delete_profile_confirmation_text)

        val app_name: lh.f_2 = lh.f_2(
            R.string.app_name)

        val fui_sign_in_with_email: lh.f_2 = lh.f_2(
            R.string.fui_sign_in_with_email)

        /**
         * Keep this list in step with the 259 properties above, in declaration order. A string
         * added above but left out here is still reachable by name, but missing from the returned
         * list.
         */
        fun values(): List<lh.f_2> {
            // arrayOf allocates a 259-element array on every call.
            return listOf(
                palermo,
                palermo_nights,
                application_id,
                play_store_link,
                app_store_link,
                deep_link,
                default_deep_link,
                palermo_website,
                palermo_website_game_instructions,
                palermo_website_characters,
                palermo_nights_email,
                privacy_policy_link,
                terms_conditions_link,
                social_media_tag_image,
                social_media_tag_description,
                facebook_link,
                facebook_group_link,
                old_facebook_link,
                messenger_link,
                instagram_link,
                threads_link,
                discord_link,
                tiktok_link,
                test_bottom_banner_id,
                test_rewarded_ad_id,
                test_interstitial_ad_id,
                android_admob_app_id,
                android_main_game_bottom_banner_id,
                android_profile_bottom_banner_id,
                android_edit_profile_bottom_banner_id,
                android_webview_bottom_banner_id,
                android_newgame_bottom_banner_id,
                android_joingame_bottom_banner_id,
                android_information_bottom_banner_id,
                android_advice_reward_ad_id,
                android_killed_player_full_screen_ad_id,
                android_waiting_reward_ad_id,
                android_joined_game_full_screen_ad_id,
                ios_admob_app_id,
                ios_main_game_bottom_banner_id,
                ios_profile_bottom_banner_id,
                ios_edit_profile_bottom_banner_id,
                ios_webview_bottom_banner_id,
                ios_newgame_bottom_banner_id,
                ios_joingame_bottom_banner_id,
                ios_information_bottom_banner_id,
                ios_advice_reward_ad_id,
                ios_killed_player_full_screen_ad_id,
                ios_waiting_reward_ad_id,
                ios_joined_game_full_screen_ad_id,
                ok,
                join,
                cancel,
                something_went_wrong,
                error_try_again,
                exit,
                back_to_game,
                back,
                kill,
                doctor_save,
                ready_start_game,
                select,
                new_game,
                join_game,
                information,
                settings,
                next,
                or_,
                continue_,
                save,
                delete,
                continue_game,
                found_previous_game,
                want_continue,
                found_previous_game_want_continue,
                join_as_name,
                join_previous_game_with_different_name,
                exit_game,
                sure_about_exit,
                select_player_to_kill,
                force_update_positive_button,
                force_update_negative_button,
                prompt_update_positive_button,
                prompt_update_negative_button,
                camera_denied_alert_title,
                camera_denied_alert_message,
                camera_restrictions_alert_title,
                camera_restrictions_alert_message,
                error_in_game_message,
                scan_qr_code,
                need_camera_permission,
                error_retrieve_previous_game,
                welcome_to_palermo,
                welcome_to_palermo_with_name,
                game_guide,
                game_id,
                your_name,
                new_game_caption,
                select_join_method,
                continue_game_description,
                scan_qr_description,
                write_game_id,
                join_with_game_id_description,
                characters_selection,
                classic_game,
                classic_game_description,
                random_characters_game,
                random_characters_game_description,
                write_game_id_here,
                game_with_id_not_found,
                player_not_found,
                wrong_game_id,
                empty_game_id,
                game_with_id_in_progress_or_completed,
                max_number_players,
                write_your_name,
                name_with_forbidden_characters_message,
                player_exists_in_game,
                game_id_copied,
                share_id_description,
                show_qr_code,
                share_game_id,
                start_game_description,
                wait_organiser_to_start_game,
                players,
                start_game,
                join_game_share_text,
                qr_code_instructions,
                share_game_id_instructions,
                player_name,
                main_organiser,
                waiting_for_your_friend,
                bored_waiting,
                see_video_while_waiting,
                day_came,
                tap_eye_button_to_see_character,
                start_voting,
                special_kill_text,
                advice,
                start_new_game,
                new_game_confirmation_description,
                your_character,
                dead_title,
                night_players_title,
                night_players_description,
                night_storyteller_title,
                night_organiser_main_description,
                select_player_killed_by_killers,
                select_player_killed_by_paid_killer,
                select_player_saved_by_doctor,
                players_to_be_killed,
                no_players_are_killed,
                sure_to_proceed,
                zombie_selected,
                player_was_zombie,
                one_player_was_zombie,
                start_story,
                nobody_killed,
                night_instructions,
                allCloseEyes_description,
                killersKill_description,
                killersCloseEyes_description,
                paidKillerKill_description,
                paidKillerCloseEyes_description,
                doctorSave_description,
                doctorCloseEyes_description,
                allOpenEyes_description,
                end_night,
                player_selection_description,
                voting,
                zero_votes,
                one_vote_from,
                more_votes_from,
                vote_player_go_out_of_game,
                you_,
                finish_voting,
                players_not_voted,
                votes_draw_title,
                votes_draw_description,
                you_are_killed,
                sick_killed_description,
                kill_someone,
                dont_want_to_kill,
                dead_organiser_day_description,
                dead_organiser_voting_description,
                we_have_winners,
                good_team_won_title,
                good_team_won_description,
                bad_team_won_title,
                bad_team_won_description,
                crazy_won_title,
                crazy_won_description,
                next_game,
                waiting_friends,
                day_screen_title,
                night_screen_title,
                players_killed,
                killed_at_night,
                voted_by_players,
                killed_by_sick_player,
                killed_by_bomb_explosion,
                killed_by_soldier,
                the_game,
                game_instructions,
                characters,
                change_language,
                select_language,
                english,
                greek,
                like_palermo,
                rate_us_google_play,
                rate_us_app_store,
                follow_instagram,
                follow_tiktok,
                like_facebook,
                join_facebook_group,
                follow_threads,
                join_discord,
                support,
                send_us_in_messenger,
                send_us_email,
                manage_consent,
                privacy_policy,
                terms_and_conditions,
                version,
                new_functionality,
                start_new_game_title,
                start_new_game_description,
                get_an_advice_title,
                get_an_advice_description,
                advice_title,
                profile,
                name,
                email,
                bio,
                game,
                games,
                win,
                wins,
                profile_settings,
                edit_profile,
                change_password,
                delete_profile,
                log_out,
                email_sent,
                check_inbox_for_email,
                sure_about_logout,
                write_new_name,
                profile_updated_title,
                profile_updated_description,
                details_not_updated,
                not_logged_in_title,
                not_logged_in_description,
                login_sign_up,
                reset_email_will_send,
                send_email,
                delete_profile_confirmation_text,
                app_name,
                fui_sign_in_with_email
            )
        }
    }

    /**
     * One handle per R.raw resource, 30 in all, all ending in _json. The first access to this
     * object creates every handle.
     */
    object files {
        val __platformDetails: e_2 = e_2()
        /**
         * b_2 wraps the raw resource id only. Nothing in this object reads or parses the file's
         * contents.
         */
        val discussion_json: b_2 = b_2(
            R.raw.discussion_json)

        val camera_screenshot_json: b_2 = b_2(
            R.raw.camera_screenshot_json)

        val exit_json: b_2 = b_2(
            R.raw.exit_json)

        val bulletproof_json: b_2 = b_2(
            R.raw.bulletproof_json)

        val success_confetti_json: b_2 = b_2(
            R.raw.success_confetti_json)

        val palermo_loader_json: b_2 = b_2(
            R.raw.palermo_loader_json)

        val error_json: b_2 = b_2(
            R.raw.error_json)

        val crazy_json: b_2 = b_2(
            R.raw.crazy_json)

        val previous_game_found_json: b_2 = b_2(
            R.raw.previous_game_found_json)

        val game_not_found_json: b_2 = b_2(
            R.raw.game_not_found_json)

        val revolver_gun_json: b_2 = b_2(
            R.raw.revolver_gun_json)

        val notification_updates_json: b_2 = b_2(
            R.raw.notification_updates_json)

        val moon_json: b_2 = b_2(
            R.raw.moon_json)

        val app_logo_json: b_2 = b_2(
            R.raw.app_logo_json)

        val loader_black_json: b_2 = b_2(
            R.raw.loader_black_json)

        val check_completed_json: b_2 = b_2(
            R.raw.check_completed_json)

        val night_sky_json: b_2 = b_2(
            R.raw.night_sky_json)

        val textfield_error_json: b_2 = b_2(
            R.raw.textfield_error_json)

        val medal_json: b_2 = b_2(
            R.raw.medal_json)

        val sun_json: b_2 = b_2(
            R.raw.sun_json)

        val killers_json: b_2 = b_2(
            R.raw.killers_json)

        val murder_json: b_2 = b_2(
            R.raw.murder_json)

        val advice_json: b_2 = b_2(
            R.raw.advice_json)

        val three_dots_loading_json: b_2 = b_2(
            R.raw.three_dots_loading_json)

        val game_in_progress_json: b_2 = b_2(
            R.raw.game_in_progress_json)

        val grave_json: b_2 = b_2(
            R.raw.grave_json)

        val man_account_deletion_json: b_2 = b_2(
            R.raw.man_account_deletion_json)

        val game_pad_json: b_2 = b_2(
            R.raw.game_pad_json)

        val envelope_json: b_2 = b_2(
            R.raw.envelope_json)

        val doctor_man_json: b_2 = b_2(
            R.raw.doctor_man_json)

        /**
         * Returns the 30 raw-file handles in declaration order. A new raw resource must be added
         * both above and here to be listed.
         */
        fun values(): List<b_2> {
            return listOf(
                discussion_json,
                camera_screenshot_json,
                exit_json,
                bulletproof_json,
                success_confetti_json,
                palermo_loader_json,
                error_json,
                crazy_json,
                previous_game_found_json,
                game_not_found_json,
                revolver_gun_json,
                notification_updates_json,
                moon_json,
                app_logo_json,
                loader_black_json,
                check_completed_json,
                night_sky_json,
                textfield_error_json,
                medal_json,
                sun_json,
                killers_json,
                murder_json,
                advice_json,
                three_dots_loading_json,
                game_in_progress_json,
                grave_json,
                man_account_deletion_json,
                game_pad_json,
                envelope_json,
                doctor_man_json
            )
        }
    }

    /**
     * One handle per R.color entry, 23 in all. The first access to this object creates all of
     * them.
     */
    object colors {
        val __platformDetails: e_2 = e_2()
        /**
         * Color handles fit on one line, unlike the other groups, but the pattern is the same: the
         * property name equals the R.color name.
         */
        val black: a_2 = a_2(R.color.black)

        val white: a_2 = a_2(R.color.white)

        val darkGray: a_2 = a_2(R.color.darkGray)

        val lightGray: a_2 = a_2(R.color.lightGray)

        val transparent: a_2 = a_2(R.color.transparent)

        /**
         * baseErrorColor and error further down are separate color resources. Changing one does
         * not change the other.
         */
        val baseErrorColor: a_2 = a_2(R.color.baseErrorColor)

        val palermoRedColor: a_2 = a_2(R.color.palermoRedColor)

        val palermoBackgroundColor: a_2 = a_2(R.color.palermoBackgroundColor)

        val palermoPrimary: a_2 = a_2(R.color.palermoPrimary)

        val palermoSurface: a_2 = a_2(R.color.palermoSurface)

        val palermoSurfaceVariant: a_2 = a_2(R.color.palermoSurfaceVariant)

        val palermoSecondary: a_2 = a_2(R.color.palermoSecondary)

        /**
         * The unprefixed theme colors from here to error are separate resources from the
         * palermo-prefixed ones above, even where the names look alike, such as primary and
         * palermoPrimary.
         */
        val primary: a_2 = a_2(R.color.primary)

        val primaryVariant: a_2 = a_2(R.color.primaryVariant)

        val onPrimary: a_2 = a_2(R.color.onPrimary)

        val secondary: a_2 = a_2(R.color.secondary)

        val onSecondary: a_2 = a_2(R.color.onSecondary)

        val background: a_2 = a_2(R.color.background)

        val onBackground: a_2 = a_2(R.color.onBackground)

        val surface: a_2 = a_2(R.color.surface)

        val surfaceVariant: a_2 = a_2(R.color.surfaceVariant)

        val onSurface: a_2 = a_2(R.color.onSurface)

        val error: a_2 = a_2(R.color.error)

        val secondaryActionColor: a_2 = a_2(R.color.secondaryActionColor)

        /**
         * Keep this list in step with the 24 color properties above, in declaration order. A color
         * left out here is still usable by name, but absent from the list.
         */
        fun values(): List<a_2> {
            return listOf(
                black,
                white,
                darkGray,
                lightGray,
                transparent,
                baseErrorColor,
                palermoRedColor,
                palermoBackgroundColor,
                palermoPrimary,
                palermoSurface,
                palermoSurfaceVariant,
                palermoSecondary,
                primary,
                primaryVariant,
                onPrimary,
                secondary,
                onSecondary,
                background,
                onBackground,
                surface,
                surfaceVariant,
                onSurface,
                error,
                secondaryActionColor
            )
        }
    }
}
