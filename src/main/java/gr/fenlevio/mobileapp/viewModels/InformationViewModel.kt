/*
 * Backs an information screen in a shared view model: it builds a fixed list of three sections of
 * tappable items and a list of language choices, and turns each tap into one-shot actions for the
 * platform layer. Every tap handler launches a coroutine that first sends an analytics SendEvent
 * and then the action to perform, both through one channel exposed as the actions flow. The only
 * state kept here is which bottom sheet, if any, is shown. The language change path opens that
 * sheet on Android, and picking a language closes it, saves the choice and asks for a restart.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.CStateFlow
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.Languages
import gr.fenlevio.mobileapp.helpers.Platform
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.getPlatform
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Implements InformationIntents, through which clearBottomSheets and languageSelected are reached
 * from outside. The other handlers are private and run only through the onTap and onClick lambdas
 * built below.
 */
class InformationViewModel : ViewModel(), InformationIntents {
    /**
     * Created with no capacity argument, so it is a rendezvous channel: each send suspends until a
     * collector of actions takes the value, and receiveAsFlow hands each value to only one
     * collector.
     */
    private val _actions = Channel<InformationActions>()

    // One wrapper around the channel for the view model's life
    val actions = CFlow(_actions.receiveAsFlow())

    /**
     * Null means no bottom sheet is shown. It becomes LANGUAGE_SELECTION only in
     * changeLanguageButtonTapped on Android, and clearBottomSheets sets it back to null.
     */
    private val _bottomSheetType =
        CMutableStateFlow(MutableStateFlow<InformationBottomSheetType?>(null))
    val bottomSheetType = CStateFlow(_bottomSheetType)

    /**
     * Built once when the view model is created, with one item per Languages entry. isSelected
     * compares the saved language code with each entry's code at that moment, so it is not
     * recomputed after languageSelected saves a new code.
     */
    val languagesSelections = Languages.entries.map { language ->
        LanguageItem(
            isSelected = SettingsHelper().language == language.languageCode,
            StringModel(language.language),
            onClick = {
                languageSelected(language.languageCode)
            }
        )
    }.toList()

    /**
     * Three sections in list order; each item pairs an icon and text with a reference to one of
     * the private tap handlers below. The rate item's text is picked by platform: on Android it
     * uses rate_us_google_play, and on any other platform rate_us_app_store.
     */
    val informationSections = listOf(
        // 1. Δυνατότητες παιχνιδιού
        InformationSection(
            sectionTitle = StringModel(SharedRes.strings.the_game),
            items = listOf(
                InformationItem(
                    icon = SharedRes.images.outline_info_black_24,
                    text = StringModel(SharedRes.strings.game_instructions),
                    onTap = ::gameInstructionsButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.character_icon_24dp,
                    text = StringModel(SharedRes.strings.characters),
                    onTap = ::charactersButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.round_translate_black_24,
                    text = StringModel(SharedRes.strings.change_language),
                    onTap = ::changeLanguageButtonTapped
                )
            )
        ),
        // 2. Αν σας αρέσει η Παλέρμο
        InformationSection(
            sectionTitle = StringModel(SharedRes.strings.like_palermo),
            items = listOf(
                InformationItem(
                    icon = SharedRes.images.ic_star_outline_white_24dp,
                    text = if (getPlatform() == Platform.ANDROID) StringModel(SharedRes.strings.rate_us_google_play) else StringModel(
                        SharedRes.strings.rate_us_app_store
                    ),
                    onTap = ::rateAppButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.icon_instagram,
                    text = StringModel(SharedRes.strings.follow_instagram),
                    onTap = ::instagramFollowButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.icon_tiktok,
                    text = StringModel(SharedRes.strings.follow_tiktok),
                    onTap = ::tiktokFollowButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.icon_facebook,
                    text = StringModel(SharedRes.strings.like_facebook),
                    onTap = ::facebookLikeButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.facebook_group_black_24,
                    text = StringModel(SharedRes.strings.join_facebook_group),
                    onTap = ::joinFacebookGroupButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.icon_threads,
                    text = StringModel(SharedRes.strings.follow_threads),
                    onTap = ::threadsFollowButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.icon_discord,
                    text = StringModel(SharedRes.strings.join_discord),
                    onTap = ::discordJoinButtonTapped
                )
            )
        ),
        // 3. Υποστήριξη
        InformationSection(
            sectionTitle = StringModel(SharedRes.strings.support),
            items = listOf(
                InformationItem(
                    icon = SharedRes.images.icon_messenger,
                    text = StringModel(SharedRes.strings.send_us_in_messenger),
                    onTap = ::messengerSendButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.ic_email_outline_white_24dp,
                    text = StringModel(SharedRes.strings.send_us_email),
                    onTap = ::emailSendButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.file_document_edit_outline_24,
                    text = StringModel(SharedRes.strings.manage_consent),
                    onTap = ::manageConsentButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.ic_lock_outline_white_24dp,
                    text = StringModel(SharedRes.strings.privacy_policy),
                    onTap = ::privacyPolicyButtonTapped
                ),
                InformationItem(
                    icon = SharedRes.images.ic_file_document_outline_white_24dp,
                    text = StringModel(SharedRes.strings.terms_and_conditions),
                    onTap = ::termsAndConditionsButtonTapped
                )
            )
        ),
    )

    /**
     * The analytics event is sent first, and send suspends until it is collected. So on Android
     * the sheet state changes only after that event has been taken, and on other platforms the app
     * settings action follows it.
     */
    private fun changeLanguageButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_change_language_button_tapped"))
            if (getPlatform() == Platform.ANDROID) {
                _bottomSheetType.value = InformationBottomSheetType.LANGUAGE_SELECTION
            } else {
                _actions.send(InformationActions.OpenIOSAppSettings)
            }
        }
    }

    /**
     * Opens the characters page in the in-app browser, passing the title string first and the page
     * string second, both as StringModels.
     */
    private fun charactersButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_game_characters_button_tapped"))
            _actions.send(
                InformationActions.OpenInAppBrowser(
                    StringModel(SharedRes.strings.characters),
                    StringModel(SharedRes.strings.palermo_website_characters)
                )
            )
        }
    }

    /**
     * The external-link handlers (Discord, Facebook, Facebook group, Instagram, Messenger,
     * Threads, TikTok) all share this shape: one SendEvent, then OpenExternalLink with the
     * matching link string.
     */
    private fun discordJoinButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_discord_button_tapped"))
            _actions.send(InformationActions.OpenExternalLink(StringModel(SharedRes.strings.discord_link)))
        }
    }

    /**
     * Passes the email string resource inside OpenEmailApp rather than a link, so no browser
     * action is involved.
     */
    private fun emailSendButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_email_button_tapped"))
            _actions.send(
                InformationActions.OpenEmailApp(StringModel(SharedRes.strings.palermo_nights_email))
            )
        }
    }

    private fun facebookLikeButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_facebook_button_tapped"))
            _actions.send(InformationActions.OpenExternalLink(StringModel(SharedRes.strings.facebook_link)))
        }
    }

    /**
     * Same two-step shape as charactersButtonTapped, using the game instructions title and page
     * strings.
     */
    private fun gameInstructionsButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_game_instructions_button_tapped"))
            _actions.send(
                InformationActions.OpenInAppBrowser(
                    StringModel(SharedRes.strings.game_instructions),
                    StringModel(SharedRes.strings.palermo_website_game_instructions)
                )
            )
        }
    }

    private fun instagramFollowButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_instagram_button_tapped"))
            _actions.send(InformationActions.OpenExternalLink(StringModel(SharedRes.strings.instagram_link)))
        }
    }

    private fun joinFacebookGroupButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_facebook_group_button_tapped"))
            _actions.send(
                InformationActions.OpenExternalLink(
                    StringModel(
                        SharedRes.strings.facebook_group_link
                    )
                )
            )
        }
    }

    /**
     * OpenFormToManageConsent carries no data, so which form is shown is left to the collector of
     * actions.
     */
    private fun manageConsentButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_manage_consent_button_tapped"))
            _actions.send(InformationActions.OpenFormToManageConsent)
        }
    }

    private fun messengerSendButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_messenger_button_tapped"))
            _actions.send(InformationActions.OpenExternalLink(StringModel(SharedRes.strings.messenger_link)))
        }
    }

    /**
     * Privacy policy and terms both open in the in-app browser, with the item's own label reused
     * as the browser title.
     */
    private fun privacyPolicyButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_privacy_button_tapped"))
            _actions.send(
                InformationActions.OpenInAppBrowser(
                    StringModel(SharedRes.strings.privacy_policy),
                    StringModel(SharedRes.strings.privacy_policy_link)
                )
            )
        }
    }

    /**
     * GoToStore carries no link, so the store target is chosen by the collector; only the item
     * text differs by platform here.
     */
    private fun rateAppButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_rate_app_button_tapped"))
            _actions.send(InformationActions.GoToStore)
        }
    }

    private fun termsAndConditionsButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_terms_button_tapped"))
            _actions.send(
                InformationActions.OpenInAppBrowser(
                    StringModel(SharedRes.strings.terms_and_conditions),
                    StringModel(SharedRes.strings.terms_conditions_link)
                )
            )
        }
    }

    private fun threadsFollowButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_threads_button_tapped"))
            _actions.send(InformationActions.OpenExternalLink(StringModel(SharedRes.strings.threads_link)))
        }
    }

    private fun tiktokFollowButtonTapped() {
        GlobalScope.launch {
            _actions.send(InformationActions.SendEvent("info_tiktok_button_tapped"))
            _actions.send(InformationActions.OpenExternalLink(StringModel(SharedRes.strings.tiktok_link)))
        }
    }

    /**
     * Also called first by languageSelected, so choosing any language, even the current one,
     * closes the sheet.
     */
    override fun clearBottomSheets() {
        _bottomSheetType.value = null
    }

    /**
     * Fills the version format string with two arguments in this order: appVersion, then
     * appVersionNumber. Both are read from Singleton.shared() on each call.
     */
    fun getVersionText(): StringModel {
        return StringModel(
            SharedRes.strings.version,
            listOf(
                Singleton.shared().appVersion,
                Singleton.shared().appVersionNumber,
            )
        )
    }

    /**
     * Runs in this order: close the sheet, stop if the code equals the saved one, save it, then
     * send the event and the restart request. For example, with code A saved, picking A only
     * closes the sheet. Picking B saves B, sends info_language_selected with text B, then sends
     * RestartAndroidApp(B).
     */
    override fun languageSelected(language: String) {
        clearBottomSheets()
        // This early return skips both the event and the restart, so reselecting the current
        // language does nothing beyond closing the sheet.
        if (SettingsHelper().language == language) return
        // Saved synchronously before the coroutine starts, so the new code is stored even if the
        // actions are never collected.
        SettingsHelper().language = language
        GlobalScope.launch {
            _actions.send(
                InformationActions.SendEvent(
                    "info_language_selected",
                    HashMap<String, Any>().apply {
                        // The chosen language code is the event's only parameter, stored under the
                        // key text.
                        put("text", language)
                    }
                )
            )
            // Sent after the event in the same coroutine, so the collector sees the analytics
            // event before the restart request. This is sent on every platform, not only Android.
            _actions.send(InformationActions.RestartAndroidApp(language))
        }
    }
}
