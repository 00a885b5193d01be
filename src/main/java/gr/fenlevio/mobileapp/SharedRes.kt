/*
 * Wraps the app's Android resource ids in typed moko-resources objects so shared code can refer to
 * images, fonts, strings, raw files and colors without touching R directly. SharedRes holds five
 * nested objects, one per resource kind. Each turns `R.<kind>.<name>` ids into ImageResource,
 * FontResource, StringResource, FileResource or ColorResource values, creates one
 * ResourcePlatformDetails, and offers values() listing its wrappers in declaration order. There is
 * no mutable state: every member is a read-only val set when its object is first accessed, and
 * nothing has to be called in any particular order.
 */
package gr.fenlevio.mobileapp

import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.FileResource
import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * The outer object only groups the five nested objects and a private hash field. In Kotlin each
 * nested object is a class of its own, so reaching SharedRes.strings does not build the images,
 * fonts, files or colors wrappers, and the reverse holds too. `R` is not imported, so it resolves
 * to the R class of this same package, gr.fenlevio.mobileapp. Every id used below must exist
 * there, or this file fails to compile.
 */
object SharedRes {

    private val contentHash: String = "27ff7fc9b636d6695c0a67b3ef7b5069"

    /**
     * Holds 46 drawable wrappers. Kotlin builds an object on first access and does it only once,
     * so the first read of any member (for example `images.icon_threads`) constructs all 46
     * ImageResource values and the platform-details instance below, top to bottom. Later reads
     * return those same instances. A drawable referenced here that no longer exists under
     * R.drawable stops the build rather than failing at run time.
     */
    object images {
        /**
         * A fresh ResourcePlatformDetails built with no arguments. Each of the five nested objects
         * creates its own separate instance. It is a public val but is not an ImageResource, so it
         * has no place in values() and is not counted in the 46 entries there.
         */
        val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
        /**
         * ImageResource keeps only the integer id that R.drawable assigns. Pixels or vectors are
         * loaded later by whatever code resolves the id, so editing or replacing the drawable file
         * needs no change here, as long as its resource name stays the same. Renaming the file
         * means renaming the `R.drawable` reference on the next line too. The Kotlin property name
         * itself can differ without harm.
         */
        val ic_star_outline_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_star_outline_white_24dp)

        val icon_facebook: ImageResource = ImageResource(
            R.drawable.icon_facebook)

        val round_close_black_24: ImageResource = ImageResource(
            R.drawable.round_close_black_24)

        val character_icon_24dp: ImageResource = ImageResource(
            R.drawable.character_icon_24dp)

        val icon_discord: ImageResource = ImageResource(
            R.drawable.icon_discord)

        val vote_black_24: ImageResource = ImageResource(
            R.drawable.vote_black_24)

        val app_logo_rounded: ImageResource = ImageResource(
            R.drawable.app_logo_rounded)

        /**
         * round_visibility_on_black_24 and round_visibility_off_black_24 below are two independent
         * wrappers with different ids. Nothing in this object pairs them, so any code that
         * switches between them picks one itself, based on its own state.
         */
        val round_visibility_on_black_24: ImageResource = ImageResource(
            R.drawable.round_visibility_on_black_24)

        val ic_file_document_outline_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_file_document_outline_white_24dp)

        val outline_info_black_24: ImageResource = ImageResource(
            R.drawable.outline_info_black_24)

        val lock_open_black_24: ImageResource = ImageResource(
            R.drawable.lock_open_black_24)

        /**
         * The unchecked and checked radio-button drawables are declared next to each other, but
         * nothing links them. A caller that shows one or the other must choose between the two
         * vals itself. values() lists them in this same order: unchecked at index 11, checked at
         * index 12.
         */
        val radio_button_unchecked_black_24: ImageResource = ImageResource(
            R.drawable.radio_button_unchecked_black_24)

        val radio_button_checked_black_24: ImageResource = ImageResource(
            R.drawable.radio_button_checked_black_24)

        val round_arrow_back_white_24: ImageResource = ImageResource(
            R.drawable.round_arrow_back_white_24)

        val ic_lock_outline_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_lock_outline_white_24dp)

        val round_question_mark_black_24: ImageResource = ImageResource(
            R.drawable.round_question_mark_black_24)

        /**
         * Like the others, palermo_name is a plain drawable wrapper. The `R.drawable.palermo_name`
         * reference on the next line is the only link to the image, and the Kotlin name is matched
         * to the resource name character for character.
         */
        val palermo_name: ImageResource = ImageResource(
            R.drawable.palermo_name)

        val icon_threads: ImageResource = ImageResource(
            R.drawable.icon_threads)

        val icon_messenger: ImageResource = ImageResource(
            R.drawable.icon_messenger)

        val qr_code_black_24: ImageResource = ImageResource(
            R.drawable.qr_code_black_24)

        val round_visibility_off_black_24: ImageResource = ImageResource(
            R.drawable.round_visibility_off_black_24)

        val qr_code_scanner_black_24: ImageResource = ImageResource(
            R.drawable.qr_code_scanner_black_24)

        val icon_tiktok: ImageResource = ImageResource(
            R.drawable.icon_tiktok)

        val image_hidden_character: ImageResource = ImageResource(
            R.drawable.image_hidden_character)

        val outline_smart_display_black_24: ImageResource = ImageResource(
            R.drawable.outline_smart_display_black_24)

        val outline_delete_account_black_24: ImageResource = ImageResource(
            R.drawable.outline_delete_account_black_24)

        val share_black_24: ImageResource = ImageResource(
            R.drawable.share_black_24)

        val ic_restart_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_restart_white_24dp)

        val arrow_right_black_24: ImageResource = ImageResource(
            R.drawable.arrow_right_black_24)

        val icon_instagram: ImageResource = ImageResource(
            R.drawable.icon_instagram)

        val hat_black_24: ImageResource = ImageResource(
            R.drawable.hat_black_24)

        val night_moon_cloud_black_24: ImageResource = ImageResource(
            R.drawable.night_moon_cloud_black_24)

        val round_replay_black_24: ImageResource = ImageResource(
            R.drawable.round_replay_black_24)

        /**
         * The trailing `_48` here and in round_arrow_drop_down_black_48, like `_24` and `_24dp`
         * elsewhere, are part of the drawable names. Nothing in this object reads, scales or
         * checks them; the wrapper holds only the id.
         */
        val round_arrow_drop_up_black_48: ImageResource = ImageResource(
            R.drawable.round_arrow_drop_up_black_48)

        val ic_lightbulb_on_outline_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_lightbulb_on_outline_white_24dp)

        /**
         * flash_off_outline_24 and flash_on_outline_24 (declared further down) are separate
         * resources. In values() they sit at indexes 35 and 43, because the list follows
         * declaration order, not any pairing of names.
         */
        val flash_off_outline_24: ImageResource = ImageResource(
            R.drawable.flash_off_outline_24)

        val ic_book_open_outline_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_book_open_outline_white_24dp)

        val round_translate_black_24: ImageResource = ImageResource(
            R.drawable.round_translate_black_24)

        val file_document_edit_outline_24: ImageResource = ImageResource(
            R.drawable.file_document_edit_outline_24)

        /**
         * character_dead and image_hidden_character are distinct drawables with distinct ids.
         * Which one a screen shows is not decided anywhere in this object.
         */
        val character_dead: ImageResource = ImageResource(
            R.drawable.character_dead)

        val ic_email_outline_white_24dp: ImageResource = ImageResource(
            R.drawable.ic_email_outline_white_24dp)

        val round_edit_black_24: ImageResource = ImageResource(
            R.drawable.round_edit_black_24)

        val round_arrow_drop_down_black_48: ImageResource = ImageResource(
            R.drawable.round_arrow_drop_down_black_48)

        val flash_on_outline_24: ImageResource = ImageResource(
            R.drawable.flash_on_outline_24)

        val logout_black_24: ImageResource = ImageResource(
            R.drawable.logout_black_24)

        /**
         * facebook_group_black_24 is the last image property, so it is entry 46, at index 45, in
         * values(). A drawable appended after it needs a matching entry appended at the end of the
         * list below to keep positions unchanged for entries 1 to 46.
         */
        val facebook_group_black_24: ImageResource = ImageResource(
            R.drawable.facebook_group_black_24)

        /**
         * Keep this list in step with the properties above: one entry for each ImageResource property, in
         * declaration order, 46 in all. A new drawable added above but not here compiles fine and
         * silently never appears in the list.
         */
        fun values(): List<ImageResource> {
            // listOf builds a new read-only list on every call. Calling values() twice gives two
            // different List objects that hold the same 46 wrapper instances. values() must not be
            // called from a property initializer in this object, because properties declared after
            // that initializer would still be null at that moment. Nothing here removes
            // duplicates, so listing one property twice would make it appear twice.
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
     * Holds five font wrappers, built together the first time any member of fonts is read. For
     * example, reading `fonts.comfortaa_bold` constructs all five FontResource values and this
     * object's ResourcePlatformDetails, and leaves the other nested objects unbuilt.
     */
    object fonts {
        /**
         * This object's own ResourcePlatformDetails instance, separate from the ones in the other
         * four objects. It is not a FontResource, so values() leaves it out.
         */
        val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
        /**
         * FontResource wraps the id of one font resource, and each weight is its own resource and
         * its own val. Nothing here maps a numeric weight to one of these entries. Code that
         * wants, say, a bold face has to name comfortaa_bold directly.
         */
        val comfortaa_light: FontResource = FontResource(
            R.font.comfortaa_light)

        val comfortaa_medium: FontResource = FontResource(
            R.font.comfortaa_medium)

        val comfortaa_semi_bold: FontResource = FontResource(
            R.font.comfortaa_semi_bold)

        val comfortaa_regular: FontResource = FontResource(
            R.font.comfortaa_regular)

        val comfortaa_bold: FontResource = FontResource(
            R.font.comfortaa_bold)

        /**
         * Returns the five fonts in declaration order: index 0 is comfortaa_light, 1
         * comfortaa_medium, 2 comfortaa_semi_bold, 3 comfortaa_regular and 4 comfortaa_bold.
         * Reordering the lines below shifts those indexes for any caller that reads by position. A
         * font added above must be added here by hand, or it stays usable by name but missing from
         * the list.
         */
        fun values(): List<FontResource> {
            // A new list on each call, holding the same five wrapper instances each time. It is
            // read-only through the List type, so callers cannot add fonts to it.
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
     * Holds 259 string wrappers, from palermo down to fui_sign_in_with_email. Like the other
     * nested objects, it builds them all at once on first access. A StringResource holds only an
     * id; the text is read from the app's string resources when a caller resolves it. So
     * translations come from the resource files, not from this object.
     */
    object strings {
        /**
         * This object's own ResourcePlatformDetails, created once with the other vals when strings
         * is first read. values() does not include it.
         */
        val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
        /**
         * Every entry in this object follows the shape shown here: a val named exactly like its
         * `R.string` entry, wrapping that id. No default text or fallback is kept in Kotlin. An id
         * whose string is missing for a locale is handled by the resource system when it is
         * resolved, not by anything here.
         */
        val palermo: StringResource = StringResource(
            R.string.palermo)

        val palermo_nights: StringResource = StringResource(
            R.string.palermo_nights)

        val application_id: StringResource = StringResource(
            R.string.application_id)

        /**
         * play_store_link and the link-like entries that follow are ordinary string resources,
         * like any label. Nothing in this object checks that their text forms a valid address.
         * Changing a link means editing the resource value; this line only needs to change if the
         * resource name changes.
         */
        val play_store_link: StringResource = StringResource(
            R.string.play_store_link)

        val app_store_link: StringResource = StringResource(
            R.string.app_store_link)

        /**
         * deep_link and default_deep_link are two separate ids. Nothing here falls back from one
         * to the other, so any default is chosen by the code that reads them.
         */
        val deep_link: StringResource = StringResource(
            R.string.deep_link)

        val default_deep_link: StringResource = StringResource(
            R.string.default_deep_link)

        val palermo_website: StringResource = StringResource(
            R.string.palermo_website)

        val palermo_website_game_instructions: StringResource = StringResource(
            R.string.palermo_website_game_instructions)

        val palermo_website_characters: StringResource = StringResource(
            R.string.palermo_website_characters)

        val palermo_nights_email: StringResource = StringResource(
            R.string.palermo_nights_email)

        val privacy_policy_link: StringResource = StringResource(
            R.string.privacy_policy_link)

        val terms_conditions_link: StringResource = StringResource(
            R.string.terms_conditions_link)

        val social_media_tag_image: StringResource = StringResource(
            R.string.social_media_tag_image)

        val social_media_tag_description: StringResource = StringResource(
            R.string.social_media_tag_description)

        val facebook_link: StringResource = StringResource(
            R.string.facebook_link)

        val facebook_group_link: StringResource = StringResource(
            R.string.facebook_group_link)

        val old_facebook_link: StringResource = StringResource(
            R.string.old_facebook_link)

        val messenger_link: StringResource = StringResource(
            R.string.messenger_link)

        val instagram_link: StringResource = StringResource(
            R.string.instagram_link)

        val threads_link: StringResource = StringResource(
            R.string.threads_link)

        val discord_link: StringResource = StringResource(
            R.string.discord_link)

        val tiktok_link: StringResource = StringResource(
            R.string.tiktok_link)

        /**
         * The three test_ entries are declared before the android_ and ios_ groups and are
         * ordinary string ids. No flag or build type in this object picks between them and the
         * platform-specific ids below; that choice is made by whatever reads them.
         */
        val test_bottom_banner_id: StringResource = StringResource(
            R.string.test_bottom_banner_id)

        val test_rewarded_ad_id: StringResource = StringResource(
            R.string.test_rewarded_ad_id)

        val test_interstitial_ad_id: StringResource = StringResource(
            R.string.test_interstitial_ad_id)

        /**
         * The twelve android_ entries start here, and the twelve ios_ entries after them use the
         * same suffixes in the same order, from admob_app_id to joined_game_full_screen_ad_id.
         * Both groups are Android string resources reached through R.string, so neither platform
         * prefix changes how the id is resolved. A new suffix added to one group has no
         * counterpart in the other unless it is added there as well.
         */
        val android_admob_app_id: StringResource = StringResource(
            R.string.android_admob_app_id)

        val android_main_game_bottom_banner_id: StringResource = StringResource(
            R.string.android_main_game_bottom_banner_id)

        val android_profile_bottom_banner_id: StringResource = StringResource(
            R.string.android_profile_bottom_banner_id)

        val android_edit_profile_bottom_banner_id: StringResource = StringResource(
            R.string.android_edit_profile_bottom_banner_id)

        val android_webview_bottom_banner_id: StringResource = StringResource(
            R.string.android_webview_bottom_banner_id)

        val android_newgame_bottom_banner_id: StringResource = StringResource(
            R.string.android_newgame_bottom_banner_id)

        val android_joingame_bottom_banner_id: StringResource = StringResource(
            R.string.android_joingame_bottom_banner_id)

        val android_information_bottom_banner_id: StringResource = StringResource(
            R.string.android_information_bottom_banner_id)

        val android_advice_reward_ad_id: StringResource = StringResource(
            R.string.android_advice_reward_ad_id)

        val android_killed_player_full_screen_ad_id: StringResource = StringResource(
            R.string.android_killed_player_full_screen_ad_id)

        val android_waiting_reward_ad_id: StringResource = StringResource(
            R.string.android_waiting_reward_ad_id)

        val android_joined_game_full_screen_ad_id: StringResource = StringResource(
            R.string.android_joined_game_full_screen_ad_id)

        /**
         * First of the twelve ios_ entries. Each one pairs with the android_ entry of the same
         * suffix, twelve positions earlier in values(): ios_admob_app_id is at index 38, and
         * android_admob_app_id is at index 26.
         */
        val ios_admob_app_id: StringResource = StringResource(
            R.string.ios_admob_app_id)

        val ios_main_game_bottom_banner_id: StringResource = StringResource(
            R.string.ios_main_game_bottom_banner_id)

        val ios_profile_bottom_banner_id: StringResource = StringResource(
            R.string.ios_profile_bottom_banner_id)

        val ios_edit_profile_bottom_banner_id: StringResource = StringResource(
            R.string.ios_edit_profile_bottom_banner_id)

        val ios_webview_bottom_banner_id: StringResource = StringResource(
            R.string.ios_webview_bottom_banner_id)

        val ios_newgame_bottom_banner_id: StringResource = StringResource(
            R.string.ios_newgame_bottom_banner_id)

        val ios_joingame_bottom_banner_id: StringResource = StringResource(
            R.string.ios_joingame_bottom_banner_id)

        val ios_information_bottom_banner_id: StringResource = StringResource(
            R.string.ios_information_bottom_banner_id)

        val ios_advice_reward_ad_id: StringResource = StringResource(
            R.string.ios_advice_reward_ad_id)

        val ios_killed_player_full_screen_ad_id: StringResource = StringResource(
            R.string.ios_killed_player_full_screen_ad_id)

        val ios_waiting_reward_ad_id: StringResource = StringResource(
            R.string.ios_waiting_reward_ad_id)

        val ios_joined_game_full_screen_ad_id: StringResource = StringResource(
            R.string.ios_joined_game_full_screen_ad_id)

        /**
         * From here on come general interface labels, each a single string id. Short, common words
         * such as ok, join and cancel are separate resources from the longer phrases that contain
         * them, so editing one does not affect the others.
         */
        val ok: StringResource = StringResource(
            R.string.ok)

        val join: StringResource = StringResource(
            R.string.join)

        val cancel: StringResource = StringResource(
            R.string.cancel)

        val something_went_wrong: StringResource = StringResource(
            R.string.something_went_wrong)

        val error_try_again: StringResource = StringResource(
            R.string.error_try_again)

        val exit: StringResource = StringResource(
            R.string.exit)

        val back_to_game: StringResource = StringResource(
            R.string.back_to_game)

        val back: StringResource = StringResource(
            R.string.back)

        val kill: StringResource = StringResource(
            R.string.kill)

        val doctor_save: StringResource = StringResource(
            R.string.doctor_save)

        val ready_start_game: StringResource = StringResource(
            R.string.ready_start_game)

        val select: StringResource = StringResource(
            R.string.select)

        val new_game: StringResource = StringResource(
            R.string.new_game)

        val join_game: StringResource = StringResource(
            R.string.join_game)

        val information: StringResource = StringResource(
            R.string.information)

        val settings: StringResource = StringResource(
            R.string.settings)

        val next: StringResource = StringResource(
            R.string.next)

        /**
         * The trailing underscore belongs both to the Kotlin name and to the resource name
         * `R.string.or_`. The val name could change without breaking anything, but the reference
         * on the next line must keep the underscore as long as the resource is named that way.
         */
        val or_: StringResource = StringResource(
            R.string.or_)

        /**
         * As with or_, continue_ keeps its underscore in `R.string.continue_`. The underscore is
         * part of that resource name, so the R reference on the next line must keep it.
         */
        val continue_: StringResource = StringResource(
            R.string.continue_)

        val save: StringResource = StringResource(
            R.string.save)

        val delete: StringResource = StringResource(
            R.string.delete)

        val continue_game: StringResource = StringResource(
            R.string.continue_game)

        val found_previous_game: StringResource = StringResource(
            R.string.found_previous_game)

        val want_continue: StringResource = StringResource(
            R.string.want_continue)

        /**
         * found_previous_game, want_continue and this combined entry are three independent ids.
         * Nothing here joins the first two into the third, so changing the wording of one leaves
         * the other two as they are.
         */
        val found_previous_game_want_continue: StringResource = StringResource(
            R.string.found_previous_game_want_continue)

        val join_as_name: StringResource = StringResource(
            R.string.join_as_name)

        val join_previous_game_with_different_name: StringResource = StringResource(
            R.string.join_previous_game_with_different_name)

        val exit_game: StringResource = StringResource(
            R.string.exit_game)

        val sure_about_exit: StringResource = StringResource(
            R.string.sure_about_exit)

        val select_player_to_kill: StringResource = StringResource(
            R.string.select_player_to_kill)

        /**
         * The positive and negative button labels come in two pairs, for force_update and
         * prompt_update: four separate ids. Which pair a dialog uses is decided outside this
         * object.
         */
        val force_update_positive_button: StringResource = StringResource(
            R.string.force_update_positive_button)

        val force_update_negative_button: StringResource = StringResource(
            R.string.force_update_negative_button)

        val prompt_update_positive_button: StringResource = StringResource(
            R.string.prompt_update_positive_button)

        val prompt_update_negative_button: StringResource = StringResource(
            R.string.prompt_update_negative_button)

        /**
         * Each of the two camera alerts has a title id and a message id, declared as title then
         * message. A dialog that needs both reads both vals; neither wrapper refers to the other.
         */
        val camera_denied_alert_title: StringResource = StringResource(
            R.string.camera_denied_alert_title)

        val camera_denied_alert_message: StringResource = StringResource(
            R.string.camera_denied_alert_message)

        val camera_restrictions_alert_title: StringResource = StringResource(
            R.string.camera_restrictions_alert_title)

        val camera_restrictions_alert_message: StringResource = StringResource(
            R.string.camera_restrictions_alert_message)

        val error_in_game_message: StringResource = StringResource(
            R.string.error_in_game_message)

        val scan_qr_code: StringResource = StringResource(
            R.string.scan_qr_code)

        val need_camera_permission: StringResource = StringResource(
            R.string.need_camera_permission)

        val error_retrieve_previous_game: StringResource = StringResource(
            R.string.error_retrieve_previous_game)

        val welcome_to_palermo: StringResource = StringResource(
            R.string.welcome_to_palermo)

        /**
         * welcome_to_palermo_with_name and welcome_to_palermo are separate resources. The wrapper
         * records only the id and has no field for arguments or placeholders, so anything inserted
         * into the text is supplied by whoever resolves it.
         */
        val welcome_to_palermo_with_name: StringResource = StringResource(
            R.string.welcome_to_palermo_with_name)

        val game_guide: StringResource = StringResource(
            R.string.game_guide)

        val game_id: StringResource = StringResource(
            R.string.game_id)

        val your_name: StringResource = StringResource(
            R.string.your_name)

        val new_game_caption: StringResource = StringResource(
            R.string.new_game_caption)

        val select_join_method: StringResource = StringResource(
            R.string.select_join_method)

        val continue_game_description: StringResource = StringResource(
            R.string.continue_game_description)

        val scan_qr_description: StringResource = StringResource(
            R.string.scan_qr_description)

        val write_game_id: StringResource = StringResource(
            R.string.write_game_id)

        val join_with_game_id_description: StringResource = StringResource(
            R.string.join_with_game_id_description)

        /**
         * The classic_game and random_characters_game labels each come with a `_description`
         * entry. The four are declared, and listed in values(), as title then description, one
         * mode after the other.
         */
        val characters_selection: StringResource = StringResource(
            R.string.characters_selection)

        val classic_game: StringResource = StringResource(
            R.string.classic_game)

        val classic_game_description: StringResource = StringResource(
            R.string.classic_game_description)

        val random_characters_game: StringResource = StringResource(
            R.string.random_characters_game)

        val random_characters_game_description: StringResource = StringResource(
            R.string.random_characters_game_description)

        val write_game_id_here: StringResource = StringResource(
            R.string.write_game_id_here)

        val game_with_id_not_found: StringResource = StringResource(
            R.string.game_with_id_not_found)

        val player_not_found: StringResource = StringResource(
            R.string.player_not_found)

        val wrong_game_id: StringResource = StringResource(
            R.string.wrong_game_id)

        val empty_game_id: StringResource = StringResource(
            R.string.empty_game_id)

        val game_with_id_in_progress_or_completed: StringResource = StringResource(
            R.string.game_with_id_in_progress_or_completed)

        val max_number_players: StringResource = StringResource(
            R.string.max_number_players)

        val write_your_name: StringResource = StringResource(
            R.string.write_your_name)

        val name_with_forbidden_characters_message: StringResource = StringResource(
            R.string.name_with_forbidden_characters_message)

        val player_exists_in_game: StringResource = StringResource(
            R.string.player_exists_in_game)

        val game_id_copied: StringResource = StringResource(
            R.string.game_id_copied)

        val share_id_description: StringResource = StringResource(
            R.string.share_id_description)

        val show_qr_code: StringResource = StringResource(
            R.string.show_qr_code)

        val share_game_id: StringResource = StringResource(
            R.string.share_game_id)

        val start_game_description: StringResource = StringResource(
            R.string.start_game_description)

        val wait_organiser_to_start_game: StringResource = StringResource(
            R.string.wait_organiser_to_start_game)

        val players: StringResource = StringResource(
            R.string.players)

        val start_game: StringResource = StringResource(
            R.string.start_game)

        val join_game_share_text: StringResource = StringResource(
            R.string.join_game_share_text)

        val qr_code_instructions: StringResource = StringResource(
            R.string.qr_code_instructions)

        val share_game_id_instructions: StringResource = StringResource(
            R.string.share_game_id_instructions)

        val player_name: StringResource = StringResource(
            R.string.player_name)

        val main_organiser: StringResource = StringResource(
            R.string.main_organiser)

        val waiting_for_your_friend: StringResource = StringResource(
            R.string.waiting_for_your_friend)

        val bored_waiting: StringResource = StringResource(
            R.string.bored_waiting)

        val see_video_while_waiting: StringResource = StringResource(
            R.string.see_video_while_waiting)

        val day_came: StringResource = StringResource(
            R.string.day_came)

        val tap_eye_button_to_see_character: StringResource = StringResource(
            R.string.tap_eye_button_to_see_character)

        val start_voting: StringResource = StringResource(
            R.string.start_voting)

        val special_kill_text: StringResource = StringResource(
            R.string.special_kill_text)

        val advice: StringResource = StringResource(
            R.string.advice)

        val start_new_game: StringResource = StringResource(
            R.string.start_new_game)

        val new_game_confirmation_description: StringResource = StringResource(
            R.string.new_game_confirmation_description)

        val your_character: StringResource = StringResource(
            R.string.your_character)

        val dead_title: StringResource = StringResource(
            R.string.dead_title)

        val night_players_title: StringResource = StringResource(
            R.string.night_players_title)

        val night_players_description: StringResource = StringResource(
            R.string.night_players_description)

        val night_storyteller_title: StringResource = StringResource(
            R.string.night_storyteller_title)

        val night_organiser_main_description: StringResource = StringResource(
            R.string.night_organiser_main_description)

        val select_player_killed_by_killers: StringResource = StringResource(
            R.string.select_player_killed_by_killers)

        val select_player_killed_by_paid_killer: StringResource = StringResource(
            R.string.select_player_killed_by_paid_killer)

        val select_player_saved_by_doctor: StringResource = StringResource(
            R.string.select_player_saved_by_doctor)

        val players_to_be_killed: StringResource = StringResource(
            R.string.players_to_be_killed)

        val no_players_are_killed: StringResource = StringResource(
            R.string.no_players_are_killed)

        val sure_to_proceed: StringResource = StringResource(
            R.string.sure_to_proceed)

        val zombie_selected: StringResource = StringResource(
            R.string.zombie_selected)

        val player_was_zombie: StringResource = StringResource(
            R.string.player_was_zombie)

        val one_player_was_zombie: StringResource = StringResource(
            R.string.one_player_was_zombie)

        val start_story: StringResource = StringResource(
            R.string.start_story)

        val nobody_killed: StringResource = StringResource(
            R.string.nobody_killed)

        val night_instructions: StringResource = StringResource(
            R.string.night_instructions)

        /**
         * Eight `_description` entries in camelCase start here, from allCloseEyes_description
         * through allOpenEyes_description. The camelCase is part of each resource name, so the R
         * references must keep it exactly. values() keeps them in this same order, as one
         * continuous run.
         */
        val allCloseEyes_description: StringResource = StringResource(
            R.string.allCloseEyes_description)

        val killersKill_description: StringResource = StringResource(
            R.string.killersKill_description)

        val killersCloseEyes_description: StringResource = StringResource(
            R.string.killersCloseEyes_description)

        val paidKillerKill_description: StringResource = StringResource(
            R.string.paidKillerKill_description)

        val paidKillerCloseEyes_description: StringResource = StringResource(
            R.string.paidKillerCloseEyes_description)

        val doctorSave_description: StringResource = StringResource(
            R.string.doctorSave_description)

        val doctorCloseEyes_description: StringResource = StringResource(
            R.string.doctorCloseEyes_description)

        val allOpenEyes_description: StringResource = StringResource(
            R.string.allOpenEyes_description)

        val end_night: StringResource = StringResource(
            R.string.end_night)

        val player_selection_description: StringResource = StringResource(
            R.string.player_selection_description)

        val voting: StringResource = StringResource(
            R.string.voting)

        /**
         * zero_votes, one_vote_from and more_votes_from are three plain strings. No plural
         * resource type is imported into this file, so any choice among them by vote count is made
         * by the calling code, not by the resource system.
         */
        val zero_votes: StringResource = StringResource(
            R.string.zero_votes)

        val one_vote_from: StringResource = StringResource(
            R.string.one_vote_from)

        val more_votes_from: StringResource = StringResource(
            R.string.more_votes_from)

        val vote_player_go_out_of_game: StringResource = StringResource(
            R.string.vote_player_go_out_of_game)

        /**
         * you_ carries a trailing underscore in both its Kotlin name and `R.string.you_`, the same
         * way as or_ and continue_ above.
         */
        val you_: StringResource = StringResource(
            R.string.you_)

        val finish_voting: StringResource = StringResource(
            R.string.finish_voting)

        val players_not_voted: StringResource = StringResource(
            R.string.players_not_voted)

        val votes_draw_title: StringResource = StringResource(
            R.string.votes_draw_title)

        val votes_draw_description: StringResource = StringResource(
            R.string.votes_draw_description)

        val you_are_killed: StringResource = StringResource(
            R.string.you_are_killed)

        val sick_killed_description: StringResource = StringResource(
            R.string.sick_killed_description)

        val kill_someone: StringResource = StringResource(
            R.string.kill_someone)

        val dont_want_to_kill: StringResource = StringResource(
            R.string.dont_want_to_kill)

        val dead_organiser_day_description: StringResource = StringResource(
            R.string.dead_organiser_day_description)

        val dead_organiser_voting_description: StringResource = StringResource(
            R.string.dead_organiser_voting_description)

        val we_have_winners: StringResource = StringResource(
            R.string.we_have_winners)

        /**
         * good_team_won, bad_team_won and crazy_won (further down) each have a `_title` and a
         * `_description` entry, declared title first. That makes six independent ids in all.
         */
        val good_team_won_title: StringResource = StringResource(
            R.string.good_team_won_title)

        val good_team_won_description: StringResource = StringResource(
            R.string.good_team_won_description)

        val bad_team_won_title: StringResource = StringResource(
            R.string.bad_team_won_title)

        val bad_team_won_description: StringResource = StringResource(
            R.string.bad_team_won_description)

        val crazy_won_title: StringResource = StringResource(
            R.string.crazy_won_title)

        val crazy_won_description: StringResource = StringResource(
            R.string.crazy_won_description)

        val next_game: StringResource = StringResource(
            R.string.next_game)

        val waiting_friends: StringResource = StringResource(
            R.string.waiting_friends)

        val day_screen_title: StringResource = StringResource(
            R.string.day_screen_title)

        val night_screen_title: StringResource = StringResource(
            R.string.night_screen_title)

        val players_killed: StringResource = StringResource(
            R.string.players_killed)

        val killed_at_night: StringResource = StringResource(
            R.string.killed_at_night)

        val voted_by_players: StringResource = StringResource(
            R.string.voted_by_players)

        /**
         * The `killed_by_` and `killed_at_` entries around here are separate labels, one per
         * cause. Nothing in this object maps a cause value to its label; a caller has to pick the
         * matching val itself.
         */
        val killed_by_sick_player: StringResource = StringResource(
            R.string.killed_by_sick_player)

        val killed_by_bomb_explosion: StringResource = StringResource(
            R.string.killed_by_bomb_explosion)

        val killed_by_soldier: StringResource = StringResource(
            R.string.killed_by_soldier)

        val the_game: StringResource = StringResource(
            R.string.the_game)

        val game_instructions: StringResource = StringResource(
            R.string.game_instructions)

        val characters: StringResource = StringResource(
            R.string.characters)

        val change_language: StringResource = StringResource(
            R.string.change_language)

        val select_language: StringResource = StringResource(
            R.string.select_language)

        /**
         * english and greek are only labels for a language picker. Picking a language does not go
         * through this object, which holds no locale state and never switches the resource locale.
         */
        val english: StringResource = StringResource(
            R.string.english)

        val greek: StringResource = StringResource(
            R.string.greek)

        val like_palermo: StringResource = StringResource(
            R.string.like_palermo)

        val rate_us_google_play: StringResource = StringResource(
            R.string.rate_us_google_play)

        val rate_us_app_store: StringResource = StringResource(
            R.string.rate_us_app_store)

        val follow_instagram: StringResource = StringResource(
            R.string.follow_instagram)

        val follow_tiktok: StringResource = StringResource(
            R.string.follow_tiktok)

        val like_facebook: StringResource = StringResource(
            R.string.like_facebook)

        val join_facebook_group: StringResource = StringResource(
            R.string.join_facebook_group)

        val follow_threads: StringResource = StringResource(
            R.string.follow_threads)

        val join_discord: StringResource = StringResource(
            R.string.join_discord)

        val support: StringResource = StringResource(
            R.string.support)

        val send_us_in_messenger: StringResource = StringResource(
            R.string.send_us_in_messenger)

        val send_us_email: StringResource = StringResource(
            R.string.send_us_email)

        val manage_consent: StringResource = StringResource(
            R.string.manage_consent)

        val privacy_policy: StringResource = StringResource(
            R.string.privacy_policy)

        val terms_and_conditions: StringResource = StringResource(
            R.string.terms_and_conditions)

        val version: StringResource = StringResource(
            R.string.version)

        val new_functionality: StringResource = StringResource(
            R.string.new_functionality)

        val start_new_game_title: StringResource = StringResource(
            R.string.start_new_game_title)

        val start_new_game_description: StringResource = StringResource(
            R.string.start_new_game_description)

        val get_an_advice_title: StringResource = StringResource(
            R.string.get_an_advice_title)

        val get_an_advice_description: StringResource = StringResource(
            R.string.get_an_advice_description)

        val advice_title: StringResource = StringResource(
            R.string.advice_title)

        val profile: StringResource = StringResource(
            R.string.profile)

        val name: StringResource = StringResource(
            R.string.name)

        val email: StringResource = StringResource(
            R.string.email)

        val bio: StringResource = StringResource(
            R.string.bio)

        /**
         * game/games, and win/wins a few lines below, are singular and plural pairs stored as two
         * plain ids each. Since no plural resource type is used, a count such as 1 or 3 has to be
         * matched to the right val by the caller.
         */
        val game: StringResource = StringResource(
            R.string.game)

        val games: StringResource = StringResource(
            R.string.games)

        val win: StringResource = StringResource(
            R.string.win)

        val wins: StringResource = StringResource(
            R.string.wins)

        val profile_settings: StringResource = StringResource(
            R.string.profile_settings)

        val edit_profile: StringResource = StringResource(
            R.string.edit_profile)

        val change_password: StringResource = StringResource(
            R.string.change_password)

        val delete_profile: StringResource = StringResource(
            R.string.delete_profile)

        val log_out: StringResource = StringResource(
            R.string.log_out)

        val email_sent: StringResource = StringResource(
            R.string.email_sent)

        val check_inbox_for_email: StringResource = StringResource(
            R.string.check_inbox_for_email)

        val sure_about_logout: StringResource = StringResource(
            R.string.sure_about_logout)

        val write_new_name: StringResource = StringResource(
            R.string.write_new_name)

        val profile_updated_title: StringResource = StringResource(
            R.string.profile_updated_title)

        val profile_updated_description: StringResource = StringResource(
            R.string.profile_updated_description)

        val details_not_updated: StringResource = StringResource(
            R.string.details_not_updated)

        val not_logged_in_title: StringResource = StringResource(
            R.string.not_logged_in_title)

        val not_logged_in_description: StringResource = StringResource(
            R.string.not_logged_in_description)

        val login_sign_up: StringResource = StringResource(
            R.string.login_sign_up)

        val reset_email_will_send: StringResource = StringResource(
            R.string.reset_email_will_send)

        val send_email: StringResource = StringResource(
            R.string.send_email)

        val delete_profile_confirmation_text: StringResource = StringResource(
            R.string.delete_profile_confirmation_text)

        /**
         * app_name is an ordinary wrapped id like the rest. Changing the text it points to means
         * editing the string resource; no Kotlin edit is needed unless the resource name changes.
         */
        val app_name: StringResource = StringResource(
            R.string.app_name)

        /**
         * fui_sign_in_with_email is the last string property, so it ends up at index 258 of the
         * 259-entry list that values() returns.
         */
        val fui_sign_in_with_email: StringResource = StringResource(
            R.string.fui_sign_in_with_email)

        /**
         * Returns all 259 string wrappers in declaration order, so index 0 is palermo and index
         * 258 is fui_sign_in_with_email. The list is written out by hand: a string property added
         * above but left out here still compiles and works by name, but never appears in the list.
         * Putting it in the middle shifts the index of every later entry.
         */
        fun values(): List<StringResource> {
            // Each call builds a new list of the same wrapper instances. Calling it from a
            // property initializer inside strings would expose the later properties as null,
            // because the object would not have finished building yet.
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
     * Holds 30 raw-file wrappers, all pointing into R.raw. Like the other objects, it builds all
     * of them and its ResourcePlatformDetails on first access, once. Nothing here opens, caches or
     * streams a file.
     */
    object files {
        /**
         * This object's own ResourcePlatformDetails, separate from the other four objects. It is
         * not a FileResource, so values() does not include it.
         */
        val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
        /**
         * FileResource wraps the raw resource id only. Nothing in this object reads or parses the file's
         * contents.
         */
        val discussion_json: FileResource = FileResource(
            R.raw.discussion_json)

        /**
         * Every entry here wraps an `R.raw` id whose name ends in `_json`. Android keeps raw
         * resources uncompiled, and the suffix is part of the resource name, so the R reference
         * must keep it; nothing here checks that the content matches the suffix.
         */
        val camera_screenshot_json: FileResource = FileResource(
            R.raw.camera_screenshot_json)

        val exit_json: FileResource = FileResource(
            R.raw.exit_json)

        val bulletproof_json: FileResource = FileResource(
            R.raw.bulletproof_json)

        val success_confetti_json: FileResource = FileResource(
            R.raw.success_confetti_json)

        /**
         * palermo_loader_json, loader_black_json and three_dots_loading_json are three distinct
         * raw resources. Nothing here chooses one over another, so the choice is made by callers.
         */
        val palermo_loader_json: FileResource = FileResource(
            R.raw.palermo_loader_json)

        val error_json: FileResource = FileResource(
            R.raw.error_json)

        val crazy_json: FileResource = FileResource(
            R.raw.crazy_json)

        val previous_game_found_json: FileResource = FileResource(
            R.raw.previous_game_found_json)

        val game_not_found_json: FileResource = FileResource(
            R.raw.game_not_found_json)

        val revolver_gun_json: FileResource = FileResource(
            R.raw.revolver_gun_json)

        val notification_updates_json: FileResource = FileResource(
            R.raw.notification_updates_json)

        val moon_json: FileResource = FileResource(
            R.raw.moon_json)

        val app_logo_json: FileResource = FileResource(
            R.raw.app_logo_json)

        val loader_black_json: FileResource = FileResource(
            R.raw.loader_black_json)

        val check_completed_json: FileResource = FileResource(
            R.raw.check_completed_json)

        val night_sky_json: FileResource = FileResource(
            R.raw.night_sky_json)

        val textfield_error_json: FileResource = FileResource(
            R.raw.textfield_error_json)

        val medal_json: FileResource = FileResource(
            R.raw.medal_json)

        val sun_json: FileResource = FileResource(
            R.raw.sun_json)

        val killers_json: FileResource = FileResource(
            R.raw.killers_json)

        val murder_json: FileResource = FileResource(
            R.raw.murder_json)

        val advice_json: FileResource = FileResource(
            R.raw.advice_json)

        val three_dots_loading_json: FileResource = FileResource(
            R.raw.three_dots_loading_json)

        val game_in_progress_json: FileResource = FileResource(
            R.raw.game_in_progress_json)

        val grave_json: FileResource = FileResource(
            R.raw.grave_json)

        val man_account_deletion_json: FileResource = FileResource(
            R.raw.man_account_deletion_json)

        val game_pad_json: FileResource = FileResource(
            R.raw.game_pad_json)

        val envelope_json: FileResource = FileResource(
            R.raw.envelope_json)

        /**
         * doctor_man_json is the last file property, so it is entry 30, at index 29, in values().
         * A raw file added after it needs a matching entry appended to the list to keep earlier
         * positions stable.
         */
        val doctor_man_json: FileResource = FileResource(
            R.raw.doctor_man_json)

        /**
         * Returns the 30 file wrappers in declaration order, with discussion_json at index 0 and
         * doctor_man_json at index 29. A file property added above but not listed here still works
         * by name but is missing from the result. Reordering the entries changes the indexes that
         * callers see.
         */
        fun values(): List<FileResource> {
            // A new read-only list on each call, holding the same FileResource instances. Repeated
            // calls allocate again; if a caller needs the list often, it can keep one copy.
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
     * Holds 24 color wrappers, built together on first access. ColorResource keeps only the
     * `R.color` id, so the actual color value is looked up when something resolves the id.
     * Changing a color means editing the color resource, not these lines.
     */
    object colors {
        /**
         * This object's own ResourcePlatformDetails. It is separate from the other four objects
         * and is not part of values().
         */
        val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()
        /**
         * Single-line form of the same pattern as the other objects: one val per `R.color` name,
         * with the names matching exactly. A color missing from the resources stops compilation
         * here.
         */
        val black: ColorResource = ColorResource(R.color.black)

        val white: ColorResource = ColorResource(R.color.white)

        val darkGray: ColorResource = ColorResource(R.color.darkGray)

        val lightGray: ColorResource = ColorResource(R.color.lightGray)

        /**
         * transparent is an ordinary color id like the others. This object gives it no special
         * treatment, and whatever its resource holds is what callers get.
         */
        val transparent: ColorResource = ColorResource(R.color.transparent)

        /**
         * baseErrorColor and error (declared near the end) are two separate ids. Nothing here
         * makes one follow the other, so editing one color resource leaves the other unchanged.
         */
        val baseErrorColor: ColorResource = ColorResource(R.color.baseErrorColor)

        /**
         * The six palermo-prefixed colors, from palermoRedColor to palermoSecondary, are declared
         * as their own run. They are separate ids from the unprefixed primary, surface and
         * secondary colors below, and no entry here refers to another.
         */
        val palermoRedColor: ColorResource = ColorResource(R.color.palermoRedColor)

        val palermoBackgroundColor: ColorResource = ColorResource(R.color.palermoBackgroundColor)

        val palermoPrimary: ColorResource = ColorResource(R.color.palermoPrimary)

        val palermoSurface: ColorResource = ColorResource(R.color.palermoSurface)

        val palermoSurfaceVariant: ColorResource = ColorResource(R.color.palermoSurfaceVariant)

        val palermoSecondary: ColorResource = ColorResource(R.color.palermoSecondary)

        /**
         * primary through onSurface are plain color ids. The on-prefixed entries (onPrimary,
         * onSecondary, onBackground and onSurface) are separate resources, and nothing here pairs
         * any of them with the color of the same base name.
         */
        val primary: ColorResource = ColorResource(R.color.primary)

        val primaryVariant: ColorResource = ColorResource(R.color.primaryVariant)

        val onPrimary: ColorResource = ColorResource(R.color.onPrimary)

        val secondary: ColorResource = ColorResource(R.color.secondary)

        val onSecondary: ColorResource = ColorResource(R.color.onSecondary)

        val background: ColorResource = ColorResource(R.color.background)

        val onBackground: ColorResource = ColorResource(R.color.onBackground)

        val surface: ColorResource = ColorResource(R.color.surface)

        val surfaceVariant: ColorResource = ColorResource(R.color.surfaceVariant)

        val onSurface: ColorResource = ColorResource(R.color.onSurface)

        val error: ColorResource = ColorResource(R.color.error)

        /**
         * secondaryActionColor is the last color property, so it sits at index 23 of the 24-entry
         * list built below.
         */
        val secondaryActionColor: ColorResource = ColorResource(R.color.secondaryActionColor)

        /**
         * Keep this list in step with the 24 color properties above, in declaration order. A color
         * left out here is still usable by name, but absent from the list.
         */
        fun values(): List<ColorResource> {
            // Builds a new list of the same 24 ColorResource instances on each call, with black at
            // index 0 and secondaryActionColor at index 23. It must not be called from a property
            // initializer in this object, or the colors declared after that point would appear as
            // null.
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
