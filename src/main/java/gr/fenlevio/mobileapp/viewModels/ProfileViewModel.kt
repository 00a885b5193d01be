/*
 * Holds the profile screen's state and talks to the screen in both directions. Name, bio and the
 * game and win counts are exposed as state flows, and requests go out as ProfileActions on a
 * single stream. The screen does the actual work (fetching details and statistics, sending the
 * reset email, deleting, logging out) and reports results through the ProfileIntents callbacks.
 * Every request that turns loading on has a matching result callback that turns it off. Each
 * button tap first sends a named event, and the risky actions ask for confirmation through
 * showAlert before sending anything.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CFlow
import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.CStateFlow
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ProfileViewModel: BaseViewModel(), ProfileIntents {
    /**
     * Rendezvous channel, as in the other view models: send suspends until the screen collects,
     * so the actions sent in init wait for the screen instead of being dropped.
     */
    private val _actions = Channel<ProfileActions>()
    /**
     * Wrapped with receiveAsFlow, so each action reaches only one collector rather than being
     * broadcast to every collector.
     */
    val actions = CFlow(_actions.receiveAsFlow())

    private val _userPhotoUrl = CMutableStateFlow(MutableStateFlow(""))
    val userPhotoUrl = CStateFlow(_userPhotoUrl)

    private val _userName = CMutableStateFlow(MutableStateFlow(""))
    val userName = CStateFlow(_userName)

    private val _userBio = CMutableStateFlow(MutableStateFlow(""))
    val userBio = CStateFlow(_userBio)

    /**
     * Null means the count is unknown. The title picks the singular string only when the count is
     * exactly 1, so a count of 0 or null uses the plural.
     */
    private val games = CMutableStateFlow(MutableStateFlow<Int?>(null))
    val gamesTitle: StringModel
        get() = if (games.value == 1) StringModel(SharedRes.strings.game) else StringModel(
            SharedRes.strings.games
        )
    /**
     * Computed on every read rather than being a flow. For example, a count of 12 gives "12" and
     * null gives "-".
     */
    val gamesValue: StringModel
        get() = StringModel(games.value?.toString() ?: "-")

    /**
     * Follows the same null and singular rules as games.
     */
    private val wins = CMutableStateFlow(MutableStateFlow<Int?>(null))
    val winsTitle: StringModel
    get() = if (wins.value == 1) StringModel(SharedRes.strings.win) else StringModel(
        SharedRes.strings.wins
    )
    val winsValue: StringModel
        get() = StringModel(wins.value?.toString() ?: "-")

    /**
     * Each request is sent from its own coroutine, so the order in which the screen receives the
     * two is not fixed. Loading stays on until userStatisticsRetrieved arrives.
     */
    init {
        showLoading(true)
        getUserDetails()
        getUserStatistics()
    }

    private fun getUserDetails(){
        GlobalScope.launch {
            _actions.send(ProfileActions.GetUserDetails)
        }
    }

    private fun getUserStatistics(){
        GlobalScope.launch {
            _actions.send(ProfileActions.GetUserStatistics)
        }
    }

    /**
     * Turns loading on before the request. resetPasswordEmailSent or resetPasswordEmailFailed
     * turns it off again.
     */
    private fun sendResetPasswordEmail(){
        showLoading(true)
        GlobalScope.launch {
            _actions.send(ProfileActions.SendResetPasswordEmail)
        }
    }

    override fun changePasswordButtonTapped() {
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_change_password_tapped"))
        }
        // The main button closes this alert before starting the email flow. Cancel only closes the
        // alert.
        showAlert(
            BaseAlert(
                imageRes = SharedRes.files.envelope_json,
                title = StringModel(SharedRes.strings.change_password),
                message = StringModel(SharedRes.strings.reset_email_will_send),
                mainButtonText = StringModel(SharedRes.strings.send_email),
                onMainButtonClick = {
                    hideAlert()
                    sendResetPasswordEmail()
                },
                secondaryButtonText = StringModel(SharedRes.strings.cancel),
                onSecondaryButtonClick = {
                    hideAlert()
                }
            )
        )
    }

    override fun deleteProfileButtonTapped() {
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_delete_profile_tapped"))
        }
        showAlert(
            BaseAlert(
                imageRes = SharedRes.files.man_account_deletion_json,
                title = StringModel(SharedRes.strings.delete_profile),
                message = StringModel(SharedRes.strings.delete_profile_confirmation_text),
                mainButtonText = StringModel(SharedRes.strings.delete),
                onMainButtonClick = {
                    hideAlert()
                    showLoading(true)
                    GlobalScope.launch {
                        // The outcome comes back through profileDeletedSuccess or
                        // profileDeletedFailed, and both turn loading off.
                        _actions.send(ProfileActions.DeleteProfile)
                    }
                },
                secondaryButtonText = StringModel(SharedRes.strings.cancel),
                onSecondaryButtonClick = {
                    hideAlert()
                }
            )
        )
    }

    override fun editProfileButtonTapped() {
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_edit_profile_tapped"))
            // Both sends happen in one coroutine, so the tap event always reaches the screen
            // before the navigation action.
            _actions.send(ProfileActions.GoToEditProfileScreen)
        }
    }

    override fun logoutButtonTapped() {
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_logout_tapped"))
        }
        showAlert(
            BaseAlert(
                imageRes = SharedRes.files.exit_json,
                title = StringModel(SharedRes.strings.log_out),
                message = StringModel(SharedRes.strings.sure_about_logout),
                mainButtonText = StringModel(SharedRes.strings.log_out),
                onMainButtonClick = {
                    hideAlert()
                    showLoading(true)
                    GlobalScope.launch {
                        // When the screen has finished logging out, it calls logoutCompleted.
                        _actions.send(ProfileActions.Logout)
                    }
                },
                secondaryButtonText = StringModel(SharedRes.strings.cancel),
                onSecondaryButtonClick = {
                    hideAlert()
                }
            )
        )
    }

    override fun logoutCompleted() {
        // Clears the stored login state before the exit action is queued.
        SettingsHelper().userLoggedOut()
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_logout_completed"))
            _actions.send(ProfileActions.ExitScreen)
        }
    }

    override fun profileDeletedFailed() {
        showLoading(false)
        showErrorAlert()
    }

    /**
     * After a successful deletion the view model reuses the logout flow. Sending Logout leads to
     * logoutCompleted, which exits the screen.
     */
    override fun profileDeletedSuccess() {
        showLoading(false)
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_delete_profile_completed"))
            _actions.send(ProfileActions.Logout)
        }
    }

    override fun resetPasswordEmailFailed() {
        showLoading(false)
        showErrorAlert()
    }

    override fun resetPasswordEmailSent() {
        GlobalScope.launch {
            _actions.send(ProfileActions.SendEvent("profile_change_password_email_sent"))
        }
        showLoading(false)
        // Only the default OK button is shown, and it just closes the alert.
        showAlert(
            BaseAlert(
                imageRes = SharedRes.files.check_completed_json,
                title = StringModel(SharedRes.strings.email_sent),
                message = StringModel(SharedRes.strings.check_inbox_for_email),
                onMainButtonClick = {
                    hideAlert()
                }
            )
        )
    }

    /**
     * A null user stores nulls in the settings and shows "-" as the name and an empty bio.
     */
    override fun userDetailsRetrieved(user: PalermoUser?) {
        SettingsHelper().updateUserDetails(user?.name, user?.bio)
        _userName.value = user?.name ?: "-"
        _userBio.value = user?.bio ?: ""

        // Statistics are requested again once details arrive.
        getUserStatistics()
    }

    override fun userStatisticsRetrieved(gameCount: Int?, winCount: Int?) {
        showLoading(false)
        games.value = gameCount
        wins.value = winCount

        // The counts are stored even when one is missing, so a null shows as "-". For example,
        // gameCount 5 with winCount null shows "5" and "-" and also triggers the toast.
        if (gameCount == null || winCount == null) {
            GlobalScope.launch {
                _actions.send(ProfileActions.ShowToast(StringModel(SharedRes.strings.details_not_updated)))
            }
        }
    }

    /**
     * Unlike userDetailsRetrieved, a null name here becomes an empty string rather than "-".
     */
    fun updateUserName(name: String?){
        _userName.value = name ?: ""
    }

    fun updateUserBio(bio: String?){
        _userBio.value = bio ?: ""
    }
}
