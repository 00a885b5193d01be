/*
 * HomeViewModel runs the home screen's startup checks and turns taps and platform callbacks into
 * one-shot HomeActions, which the UI collects from a channel, alongside a welcome-message state.
 * Startup asks the platform for remote config, and remoteConfigRetrieved then starts a chain: a
 * qualifying home alert is shown first, otherwise a recent game is looked up, otherwise the
 * profile tooltip may appear. Closing the home alert resumes the chain at the previous-game check.
 * The previous-game lookup asks the platform for the game document, and the answer arrives through
 * lastGameDocumentRetrieved or lastGameDocumentRetrieveFailed. Persistent state is read and
 * written through fresh SettingsHelper instances and the shared Singleton.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.CStateFlow
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.Platform
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.getPlatform
import gr.fenlevio.mobileapp.helpers.isAfterOrSameVersion
import gr.fenlevio.mobileapp.helpers.isBeforeOrSameVersion
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.models.AlertModel
import gr.fenlevio.mobileapp.models.AlertVisibility
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.ButtonCustomAction
import gr.fenlevio.mobileapp.models.ButtonModel
import gr.fenlevio.mobileapp.models.Configuration
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel(), HomeIntents {
    /**
     * A Channel() with no capacity is a rendezvous channel, so each send suspends until the UI
     * receives it. That is why every send is wrapped in GlobalScope.launch. Sends inside one
     * launch arrive in order, but separate launches have no order relative to each other.
     */
    private val _actions = Channel<HomeActions>()
    val actions: CFlow<HomeActions> = CFlow(_actions.receiveAsFlow())
    private val _welcomeMessage = CMutableStateFlow(MutableStateFlow(StringModel("")))
    val welcomeMessage = CStateFlow(_welcomeMessage)
    /**
     * Starts as null and is replaced with each configuration passed to remoteConfigRetrieved.
     */
    private var configuration = CMutableStateFlow(MutableStateFlow<Configuration?>(null))

    init {
        showLoading(true)
        // This request starts the whole alert chain, and the loading indicator stays on until a
        // later step turns it off.
        GlobalScope.launch { _actions.send(HomeActions.GetRemoteConfig) }
        // Restores the stored email so the welcome message reflects an earlier login. The same
        // value is written back to settings.
        userLoggedIn(SettingsHelper().userEmail)
    }

    private fun checkForHomeAlert() {
        val homeAlert = Singleton.shared().homeAlert
        if (homeAlert != null) {
            // The version bounds are taken from the fields that match the running platform.
            val minVersion = when (getPlatform()) {
                Platform.ANDROID -> homeAlert.androidMinVersion
                Platform.IOS -> homeAlert.iosMinVersion
            }
            val maxVersion = when (getPlatform()) {
                Platform.ANDROID -> homeAlert.androidMaxVersion
                Platform.IOS -> homeAlert.iosMaxVersion
            }
            // The alert only applies to app versions inside its min/max range
            val isInVersionRange = Singleton.shared().appVersion.isAfterOrSameVersion(minVersion) && Singleton.shared().appVersion.isBeforeOrSameVersion(maxVersion)
            val shouldShowBasedOnVisibility = homeAlert.shouldShowBasedOnVisibility()
            if (isInVersionRange && shouldShowBasedOnVisibility) {
                showHomeAlert(homeAlert)
                return
            }
        }
        // Reached when there is no home alert or it falls outside the version range or visibility
        // rule. The stored appeared flag is reset to null before the chain continues.
        SettingsHelper().homeAlertAppeared = null
        checkForPreviousGame()
    }

    private fun checkForPreviousGame() {
        if (SettingsHelper().userHasRecentGame()) {
            // A null lastGameID is sent as an empty string in the GetGameDocument request.
            getGameDetailsBeforeShowAlert(SettingsHelper().lastGameID ?: "")
        } else {
            // With no recent game, loading ends, the stored game data is cleared and the tooltip
            // check runs.
            showLoading(false)
            SettingsHelper().resetGameInSettings()
            checkForShowProfileTooltip()
        }
    }

    private fun checkForShowProfileTooltip() {
        // The tooltip stays eligible until homeProfileTooltipDismissed sets this flag.
        if (!SettingsHelper().profileTooltipAppeared) {
            showTooltip(GuideTooltip.HOME_PROFILE)
        }
    }

    private fun getAlertForPreviousGame(): BaseAlert {
        return BaseAlert(
            imageRes = SharedRes.files.game_pad_json,
            title = StringModel(SharedRes.strings.continue_game),
            message = StringModel(SharedRes.strings.found_previous_game_want_continue),
            mainButtonText = StringModel(SharedRes.strings.continue_),
            onMainButtonClick = {
                GlobalScope.launch {
                    // The joined event and the navigation share one coroutine, so the event
                    // reaches the UI first. hideAlert runs at once on the caller, without waiting
                    // for either send.
                    _actions.send(HomeActions.SendEvent("home_previous_game_joined"))
                    _actions.send(
                        HomeActions.GoToMainScreen(
                            SettingsHelper().lastGameID,
                            SettingsHelper().lastGameName
                        )
                    )
                }
                hideAlert()
            },
            secondaryButtonText = StringModel(SharedRes.strings.cancel),
            onAlertDismissed = {
                hideAlert()
            }
        )
    }

    /**
     * Loading stays on while the platform fetches the document, until one of the lastGameDocument
     * callbacks arrives.
     */
    private fun getGameDetailsBeforeShowAlert(gameID: String) {
        showLoading(true)
        GlobalScope.launch { _actions.send(HomeActions.GetGameDocument(gameID)) }
    }

    private fun hideAlertAndContinue() {
        hideAlert()
        checkForPreviousGame()
    }

    /**
     * Only the first non-empty target runs, in the order customAction, then internalUrl, then
     * externalUrl. hideAlert defaults to true when the button or its flag is null, so a null
     * button just closes the alert and moves on to the previous-game check.
     */
    private fun makeAlertButtonAction(button: ButtonModel?) {
        val customAction = button?.customAction
        val internalUrl = button?.internalUrl
        val externalUrl = button?.externalUrl
        val hideAlert = button?.hideAlert ?: true
        if (!customAction.isNullOrEmpty()) {
            makeCustomAction(customAction, hideAlert)
        } else if (!internalUrl.isNullOrEmpty()) {
            GlobalScope.launch { _actions.send(HomeActions.OpenInAppBrowser(internalUrl)) }
        } else if (!externalUrl.isNullOrEmpty()) {
            GlobalScope.launch { _actions.send(HomeActions.OpenExternalUrl(externalUrl)) }
        }
        // Runs after the action's send is launched. Example: with GO_TO_STORE and hideAlert true,
        // the store action is queued and the chain still continues.
        if (hideAlert) hideAlertAndContinue()
    }

    private fun makeCustomAction(action: String, alertWillHide: Boolean) {
        when {
            // Both sides are lowercased, so matching ignores case.
            action.lowercase() == ButtonCustomAction.KILL_APP.customAction.lowercase() -> GlobalScope.launch { _actions.send(HomeActions.KillApp) }
            action.lowercase() == ButtonCustomAction.GO_TO_STORE.customAction.lowercase() -> GlobalScope.launch { _actions.send(HomeActions.GoToPlayStore) }
            // An unknown action hides the alert and continues, unless the button's hide step does.
            else -> if (!alertWillHide) {
                hideAlert()
                checkForPreviousGame()
            }
        }
    }

    private fun showAlertForPreviousGame() {
        GlobalScope.launch { _actions.send(HomeActions.SendEvent("home_previous_game_alert_appeared")) }
        showAlert(getAlertForPreviousGame())
    }

    private fun showHomeAlert(homeAlert: AlertModel) {
        // One map is shared by all three home-alert events and carries the raw, unlocalized title.
        val eventParameters = hashMapOf<String, Any?>(
            "text" to homeAlert.title
        )
        val homeBaseAlert = BaseAlert(
            imageUrl = homeAlert.imageUrl,
            title = StringModel(homeAlert.title.localized()),
            message = StringModel(homeAlert.message.localized()),
            mainButtonText = StringModel(homeAlert.mainButton?.text?.localized()),
            onMainButtonClick = {
                GlobalScope.launch {
                    // The button action runs only after the UI has received the tap event, and it
                    // runs on GlobalScope's dispatcher rather than the caller's thread.
                    _actions.send(HomeActions.SendEvent("home_alert_main_button_tapped", eventParameters))
                    makeAlertButtonAction(homeAlert.mainButton)
                }
            },
            secondaryButtonText = StringModel(homeAlert.secondaryButton?.text?.localized()),
            onSecondaryButtonClick = {
                GlobalScope.launch {
                    _actions.send(HomeActions.SendEvent("home_alert_secondary_button_tapped", eventParameters))
                    makeAlertButtonAction(homeAlert.secondaryButton)
                }
            },
            cancelable = homeAlert.cancelable ?: true,
            onAlertDismissed = {
                hideAlertAndContinue()
            }
        )
        // The alert is shown only after the appeared event is received. The ONCE flag is stored
        // after showAlert, and the visibility comparison ignores case.
        GlobalScope.launch {
            _actions.send(HomeActions.SendEvent("home_alert_appeared", eventParameters))
            showAlert(homeBaseAlert)
            if (homeAlert.visibility?.lowercase() == AlertVisibility.ONCE.visibility.lowercase()) {
                SettingsHelper().homeAlertAppeared = true
            }
        }
    }

    /**
     * The first space-separated word of userName is used only when an email is stored. For
     * example, userName "first last" with an email gives the named message with "first". A null
     * name or a null email gives the plain message. An empty name still yields the named message
     * with an empty word.
     */
    private fun updateWelcomeMessage() {
        _welcomeMessage.value =
            SettingsHelper().userName?.split(" ")?.first()
                ?.takeIf { SettingsHelper().userEmail != null }
                ?.let { StringModel(SharedRes.strings.welcome_to_palermo_with_name, listOf(it)) }
                ?: StringModel(SharedRes.strings.welcome_to_palermo)
    }

    /**
     * The token is stored even when null.
     */
    override fun fcmTokenRetrieved(token: String?) {
        SettingsHelper().fcmToken = token
    }

    override fun homeProfileTooltipDismissed() {
        SettingsHelper().profileTooltipAppeared = true
        hideTooltips()
    }

    override fun informationButtonTapped() {
        GlobalScope.launch {
            _actions.send(HomeActions.SendEvent("home_information_button_tapped"))
            _actions.send(HomeActions.GoToInformationScreen)
        }
    }

    override fun joinGameButtonTapped() {
        GlobalScope.launch {
            _actions.send(HomeActions.SendEvent("home_join_game_button_tapped"))
            _actions.send(HomeActions.GoToJoinGameScreen)
        }
    }

    /**
     * The failure path ends loading and reports the error but does not go on to the tooltip check.
     */
    override fun lastGameDocumentRetrieveFailed() {
        showLoading(false)
        GlobalScope.launch {
            _actions.send(HomeActions.SendEvent("home_previous_game_error"))
            _actions.send(HomeActions.ShowErrorToast(StringModel(SharedRes.strings.error_retrieve_previous_game)))
        }
    }

    override fun lastGameDocumentRetrieved() {
        showLoading(false)
        showAlertForPreviousGame()
    }

    /**
     * Loading ends in both branches. A user is stored and the welcome message refreshed before
     * navigating to the profile, while null clears the login and shows an error alert.
     */
    override fun loginCompleted(user: PalermoUser?) {
        showLoading(false)
        if (user !== null) {
            SettingsHelper().userLoggedIn(user)
            updateWelcomeMessage()
            GlobalScope.launch {
                _actions.send(HomeActions.SendEvent("login_flow_completed"))
                _actions.send(HomeActions.GoToProfileScreen)
            }
        } else {
            SettingsHelper().userLoggedOut()
            showErrorAlert()
            GlobalScope.launch { _actions.send(HomeActions.SendEvent("login_flow_failed")) }
        }
    }

    override fun loginFlowCancelled() {
        showLoading(false)
        GlobalScope.launch { _actions.send(HomeActions.SendEvent("login_flow_cancelled")) }
    }

    override fun newGameButtonTapped() {
        GlobalScope.launch {
            _actions.send(HomeActions.SendEvent("home_new_game_button_tapped"))
            _actions.send(HomeActions.GoToNewGameScreen)
        }
    }

    /**
     * For a logged-out user, StartLoginFlow is sent before its analytics event. In both cases the
     * avatar event is sent last, with logged_in filled in just before it.
     */
    override fun profileAvatarTapped() {
        GlobalScope.launch {
            val mandatoryParams = hashMapOf<String, Any?>()
            val isLoggedIn = SettingsHelper().userEmail != null
            if (isLoggedIn) {
                _actions.send(HomeActions.GoToProfileScreen)
            } else {
                _actions.send(HomeActions.StartLoginFlow)
                _actions.send(HomeActions.SendEvent("login_flow_started"))
            }
            mandatoryParams["logged_in"] = isLoggedIn
            _actions.send(HomeActions.SendEvent("home_avatar_tapped", mandatoryParams))
        }
    }

    /**
     * The Singleton must be updated before checkForHomeAlert, because that check reads homeAlert
     * and appVersion from it.
     */
    override fun remoteConfigRetrieved(configuration: Configuration) {
        this.configuration.value = configuration
        Singleton.shared().updateSingletonWithConfiguration(configuration)
        checkForHomeAlert()
    }

    /**
     * The email is written first because updateWelcomeMessage reads it back from settings.
     */
    fun userLoggedIn(email: String?) {
        SettingsHelper().userEmail = email
        updateWelcomeMessage()
    }

}
