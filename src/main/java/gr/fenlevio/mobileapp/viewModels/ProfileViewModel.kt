package gr.fenlevio.mobileapp.viewModels

import flows.CommonFlow
import flows.CommonMutableStateFlow
import flows.CommonStateFlow
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ProfileViewModel: BaseViewModel(), ProfileIntents {
    /**
     * No replay or buffer: emit suspends until every current collector takes the value, and a
     * value emitted while nothing collects is dropped, so collectors must subscribe before these
     * actions fire.
     */
    private val _actions = MutableSharedFlow<ProfileActions>()
    val actions = CommonFlow(_actions.asSharedFlow())

    private val _userPhotoUrl = CommonMutableStateFlow(MutableStateFlow(""))
    val userPhotoUrl = CommonStateFlow(_userPhotoUrl)

    private val _userName = CommonMutableStateFlow(MutableStateFlow(""))
    val userName = CommonStateFlow(_userName)

    private val _userBio = CommonMutableStateFlow(MutableStateFlow(""))
    val userBio = CommonStateFlow(_userBio)

    private val games = CommonMutableStateFlow(MutableStateFlow<Int?>(null))
    /**
     * Read on each access rather than observed; singular only when the count is exactly 1, so null
     * and 0 both take the plural.
     */
    val gamesTitle: StringModel
        get() = if (games.value == 1) StringModel(SharedRes.strings.game) else StringModel(
            SharedRes.strings.games
        )
    val gamesValue: StringModel
        get() = StringModel(games.value?.toString() ?: "-")

    private val wins = CommonMutableStateFlow(MutableStateFlow<Int?>(null))
    val winsTitle: StringModel
    get() = if (wins.value == 1) StringModel(SharedRes.strings.win) else StringModel(
        SharedRes.strings.wins
    )
    val winsValue: StringModel
        get() = StringModel(wins.value?.toString() ?: "-")

    init {
        // Only userStatisticsRetrieved clears this loading state; the details callback leaves it
        // on.
        showLoading(true)
        getUserDetails()
        getUserStatistics()
    }

    private fun getUserDetails(){
        GlobalScope.launch {
            _actions.emit(ProfileActions.GetUserDetails)
        }
    }

    private fun getUserStatistics(){
        GlobalScope.launch {
            _actions.emit(ProfileActions.GetUserStatistics)
        }
    }

    private fun sendResetPasswordEmail(){
        showLoading(true)
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendResetPasswordEmail)
        }
    }

    override fun changePasswordButtonTapped() {
        // This emission runs in its own coroutine, so it is not ordered against the alert shown
        // below.
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_change_password_tapped"))
        }
        showAlert(
            BaseAlert(
                alertLottie = SharedRes.files.envelope_json,
                alertTitle = StringModel(SharedRes.strings.change_password),
                alertDescription = StringModel(SharedRes.strings.reset_email_will_send),
                primaryButtonTitle = StringModel(SharedRes.strings.send_email),
                primaryButtonClicked = {
                    hideAlert()
                    sendResetPasswordEmail()
                },
                secondaryButtonTitle = StringModel(SharedRes.strings.cancel),
                isSecondaryButtonPrimary = true,
                secondaryButtonClicked = {
                    hideAlert()
                }
            )
        )
    }

    override fun deleteProfileButtonTapped() {
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_delete_profile_tapped"))
        }
        showAlert(
            BaseAlert(
                alertLottie = SharedRes.files.man_account_deletion_json,
                alertTitle = StringModel(SharedRes.strings.delete_profile),
                alertDescription = StringModel(SharedRes.strings.delete_profile_confirmation_text),
                primaryButtonTitle = StringModel(SharedRes.strings.delete),
                primaryButtonClicked = {
                    hideAlert()
                    showLoading(true)
                    GlobalScope.launch {
                        _actions.emit(ProfileActions.DeleteProfile)
                    }
                },
                secondaryButtonTitle = StringModel(SharedRes.strings.cancel),
                isSecondaryButtonPrimary = true,
                secondaryButtonClicked = {
                    hideAlert()
                }
            )
        )
    }

    override fun editProfileButtonTapped() {
        // Both emits share one coroutine, so the analytics event is always emitted before
        // navigation.
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_edit_profile_tapped"))
            _actions.emit(ProfileActions.GoToEditProfileScreen)
        }
    }

    override fun logoutButtonTapped() {
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_logout_tapped"))
        }
        showAlert(
            BaseAlert(
                alertLottie = SharedRes.files.exit_json,
                alertTitle = StringModel(SharedRes.strings.log_out),
                alertDescription = StringModel(SharedRes.strings.sure_about_logout),
                primaryButtonTitle = StringModel(SharedRes.strings.log_out),
                primaryButtonClicked = {
                    hideAlert()
                    showLoading(true)
                    GlobalScope.launch {
                        _actions.emit(ProfileActions.Logout)
                    }
                },
                secondaryButtonTitle = StringModel(SharedRes.strings.cancel),
                isSecondaryButtonPrimary = true,
                secondaryButtonClicked = {
                    hideAlert()
                }
            )
        )
    }

    override fun logoutCompleted() {
        // Settings are cleared synchronously, before the coroutine emits ExitScreen.
        SettingsHelper().userLoggedOut()
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_logout_completed"))
            _actions.emit(ProfileActions.ExitScreen)
        }
    }

    override fun profileDeletedFailed() {
        showLoading(false)
        showErrorAlert()
    }

    override fun profileDeletedSuccess() {
        showLoading(false)
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_delete_profile_completed"))
            // Deletion ends by emitting the same Logout action the logout confirmation emits.
            _actions.emit(ProfileActions.Logout)
        }
    }

    override fun resetPasswordEmailFailed() {
        showLoading(false)
        showErrorAlert()
    }

    override fun resetPasswordEmailSent() {
        GlobalScope.launch {
            _actions.emit(ProfileActions.SendEvent("profile_change_password_email_sent"))
        }
        showLoading(false)
        // No primary button is given, so dismissing is the only choice.
        showAlert(
            BaseAlert(
                alertLottie = SharedRes.files.check_completed_json,
                alertTitle = StringModel(SharedRes.strings.email_sent),
                alertDescription = StringModel(SharedRes.strings.check_inbox_for_email),
                isSecondaryButtonPrimary = true,
                secondaryButtonClicked = {
                    hideAlert()
                }
            )
        )
    }

    override fun userDetailsRetrieved(user: PalermoUser?) {
        // A null user or field is passed to settings as null; only the displayed values get
        // fallbacks.
        SettingsHelper().updateUserDetails(user?.name, user?.bio)
        // Name falls back to "-" but bio to "", while updateUserName falls back to "".
        _userName.value = user?.name ?: "-"
        _userBio.value = user?.bio ?: ""

        // Statistics are requested again after every details update, on top of the request already
        // made in init.
        getUserStatistics()
    }

    override fun userStatisticsRetrieved(gameCount: Int?, winCount: Int?) {
        showLoading(false)
        // Counts are stored even when null, so a missing value shows "-".
        games.value = gameCount
        wins.value = winCount

        // Either count missing triggers the toast; loading is already hidden above.
        if (gameCount == null || winCount == null) {
            GlobalScope.launch {
                _actions.emit(ProfileActions.ShowToast(StringModel(SharedRes.strings.details_not_updated)))
            }
        }
    }

    fun updateUserName(name: String?){
        _userName.value = name ?: ""
    }

    fun updateUserBio(bio: String?){
        _userBio.value = bio ?: ""
    }
}
