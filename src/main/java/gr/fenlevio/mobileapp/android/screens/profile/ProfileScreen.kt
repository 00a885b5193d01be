/*
 * Renders the signed-in user's profile screen and carries out the side effects its view model asks
 * for. ProfileScreen collects the view model's state flows and draws three parts: the avatar, name
 * and bio, two statistic cards, and a card of buttons. Button taps only call view-model methods.
 * The view model answers by emitting ProfileActions, which HandleProfileActions performs through
 * FirebaseHelper, SettingsHelper, toasts and an activity launcher, then reports each outcome back
 * through a view-model callback. Every remote lookup is keyed by the email stored in
 * SettingsHelper; when that email is null, the helper functions report null or failure at once
 * without any network call.
 */
package gr.fenlevio.mobileapp.android.screens.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dev.icerock.moko.mvvm.flow.compose.collectAsState
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import dev.icerock.moko.resources.FileResource
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.screens.editProfile.EditProfileActivity
import gr.fenlevio.mobileapp.android.ui.AnimatedImage
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.baseCornerRadius
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.android.ui.CardButton
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.android.ui.PlayerAvatar
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.ProfileActions
import gr.fenlevio.mobileapp.viewModels.ProfileViewModel

/**
 * Turns each emitted action into one side effect and sends any result back through the matching
 * view-model method. This keeps Context and Firebase calls out of the view model. The `when` has
 * no else branch, so any action type not listed here is silently ignored.
 */
@Composable
private fun HandleProfileActions(
    context: Context,
    profileViewModel: ProfileViewModel,
    updateUserDetailsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    profileViewModel.actions.observeAsActions { action ->
        when {
            action is ProfileActions.GetUserDetails -> {
                // Result arrives asynchronously; a null user means either no stored email or
                // whatever FirebaseHelper passes when the document is missing.
                getUserDetails { user ->
                    profileViewModel.userDetailsRetrieved(user)
                }
            }
            action is ProfileActions.GetUserStatistics -> {
                // Both counts are requested together, and this callback runs once, after whichever
                // of the two requests finishes last.
                getProfileData { gamesPlayed, wins ->
                    profileViewModel.userStatisticsRetrieved(gamesPlayed, wins)
                }
            }
            action is ProfileActions.GoToEditProfileScreen -> {
                val intent = Intent(context, EditProfileActivity::class.java)
                // Started through the launcher instead of startActivity, so the returned result
                // code reaches getUpdateUserDetailsLauncher and can refresh the name and bio.
                updateUserDetailsLauncher.launch(intent)
            }
            action is ProfileActions.DeleteProfile -> {
                // A new FirebaseHelper is created for each action; the delete outcome is reported
                // only through these two callbacks.
                FirebaseHelper().deleteAccount(
                    onSuccess = { profileViewModel.profileDeletedSuccess() },
                    onFailure = { profileViewModel.profileDeletedFailed() }
                )
            }
            action is ProfileActions.Logout -> {
                // Sign-out needs the context; logoutCompleted runs only when FirebaseHelper calls
                // back.
                FirebaseHelper().signOut(context) {
                    profileViewModel.logoutCompleted()
                }
            }
            action is ProfileActions.ExitScreen -> {
                (context as? ComponentActivity)?.finish()
            }
            action is ProfileActions.SendResetPasswordEmail -> {
                // The reset email goes to the stored email; when there is none, the failure
                // callback runs immediately.
                sendResetPasswordEmail(
                    onSuccess = { profileViewModel.resetPasswordEmailSent() },
                    onFailed = { profileViewModel.resetPasswordEmailFailed() }
                )
            }
            action is ProfileActions.ShowToast -> {
                // The message is a StringModel, resolved to text against the current context
                // before it is shown.
                Toast.makeText(
                    context,
                    action.toastMessage.toString(context),
                    Toast.LENGTH_LONG
                ).show()
            }
            action is ProfileActions.SendEvent -> {
                FirebaseHelper().sendEvent(
                    action.eventName,
                    action.parameters
                )
            }
        }
    }
}

/**
 * By default the view model comes from viewModel(), so it is scoped to the composition's
 * ViewModelStoreOwner and survives recomposition.
 */
@Composable
@Preview
fun ProfileScreen(profileViewModel: ProfileViewModel = viewModel()) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // Define state
    val showLoading by profileViewModel.showLoading.collectAsState()
    // Alert and loading state are not drawn here; they are passed straight to BaseScreen, which
    // displays them.
    val baseAlert by profileViewModel.baseAlert.collectAsState()
    
    // User basic details
    val userPhotoUrl by profileViewModel.userPhotoUrl.collectAsState()
    val userName by profileViewModel.userName.collectAsState()
    val userBio by profileViewModel.userBio.collectAsState()

    // Runs on every composition. The launcher is created with rememberLauncherForActivityResult,
    // so it must be requested unconditionally each time, and it keeps the same registration across
    // recompositions.
    HandleProfileActions(
        context = context,
        profileViewModel = profileViewModel,
        updateUserDetailsLauncher = getUpdateUserDetailsLauncher(profileViewModel = profileViewModel)
    )

    // BaseScreen supplies the title bar, alert, loading overlay and a bottom banner; its ad unit
    // id is read from the shared string resources.
    BaseScreen(
        title = StringModel(SharedRes.strings.profile),
        baseAlert = baseAlert,
        showLoading = showLoading,
        adUnitId = SharedRes.strings.android_profile_bottom_banner_id.getKmmString()
    ) {
        // The vertical scroll lets the profile, statistics and buttons grow taller than the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // User basic details at the top
            ProfileUserBasicDetails(
                userPhotoUrl = userPhotoUrl,
                userName = userName,
                userBio = userBio
            )
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // User statistics
            ProfileUserStatistics(profileViewModel = profileViewModel)
            
            Spacer(modifier = Modifier.height(24.dp))
            
            // Profile buttons
            ProfileButtons(profileViewModel = profileViewModel)
        }
    }
}

/**
 * Emits its children straight into the caller's layout instead of its own Column, so centering
 * depends on the parent's horizontal alignment. A null name is shown as "-".
 */
@Composable
fun ProfileUserBasicDetails(
    userPhotoUrl: String?,
    userName: String?,
    userBio: String?
) {
    // Profile photo
    PlayerAvatar(
        avatarUrl = userPhotoUrl,
        size = 100.dp
    )
    
    Spacer(modifier = Modifier.height(8.dp))
    
    // Name
    Text(
        text = userName ?: "-",
        color = SharedRes.colors.onBackground.getKmmColor(),
        textAlign = TextAlign.Center,
        style = BaseTypography.h1
    )
    
    // Bio (if available)
    if (!userBio.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = userBio,
            color = SharedRes.colors.onBackground.getKmmColor(),
            textAlign = TextAlign.Center,
            style = BaseTypography.subtitle1
        )
    }
}

/**
 * Draws two equal cards from the view model's games and wins StringModel properties, which are
 * passed as plain values rather than collected flows.
 */
@Composable
fun ProfileUserStatistics(profileViewModel: ProfileViewModel) {
    // IntrinsicSize.Min height, combined with fillMaxHeight on each card, makes both cards as tall
    // as the taller one. width(0.dp) with weight(1f) splits the remaining width equally between
    // the two cards.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        ProfileStatView(
            modifier = Modifier
                .fillMaxHeight()
                .width(0.dp)
                .weight(1f),
            image = SharedRes.files.game_pad_json,
            statValue = profileViewModel.gamesValue,
            statTitle = profileViewModel.gamesTitle,
        )
        ProfileStatView(
            modifier = Modifier
                .fillMaxHeight()
                .width(0.dp)
                .weight(1f),
            image = SharedRes.files.medal_json,
            statValue = profileViewModel.winsValue,
            statTitle = profileViewModel.winsTitle,
        )
    }
}

/**
 * Each button only reports a tap to the view model, which decides which action to emit.
 * ProfileScreen passes its own instance, so the default viewModel() is used only when this is
 * called on its own.
 */
@Composable
fun ProfileButtons(profileViewModel: ProfileViewModel = viewModel()) {
    CardWithButtonItems(
        cardTitle = SharedRes.strings.profile_settings.getKmmString(),
    ) {
        CardButton(
            icon = SharedRes.images.round_edit_black_24,
            title = SharedRes.strings.edit_profile.getKmmString(),
            onClick = { profileViewModel.editProfileButtonTapped() },
        )
        CardButton(
            icon = SharedRes.images.lock_open_black_24,
            title = SharedRes.strings.change_password.getKmmString(),
            onClick = { profileViewModel.changePasswordButtonTapped() },
        )
        CardButton(
            icon = SharedRes.images.outline_delete_account_black_24,
            title = SharedRes.strings.delete_profile.getKmmString(),
            onClick = { profileViewModel.deleteProfileButtonTapped() },
        )
        CardButton(
            icon = SharedRes.images.logout_black_24,
            title = SharedRes.strings.log_out.getKmmString(),
            onClick = { profileViewModel.logoutButtonTapped() },
        )
    }
}

/**
 * A null image falls back to the app logo animation, and either text left unset is shown as "-".
 */
@Composable
fun ProfileStatView(
    modifier: Modifier = Modifier,
    image: FileResource? = null,
    statValue: StringModel = StringModel("-"),
    statTitle: StringModel = StringModel("-"),
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(baseCornerRadius))
            .background(SharedRes.colors.surface.getKmmColor())
            .padding(8.dp)
    ) {
        Row {
            AnimatedImage(
                modifier = Modifier
                    .width(64.dp)
                    .height(64.dp)
                    .align(Alignment.CenterVertically),
                image = image ?: SharedRes.files.app_logo_json,
                repeats = 0
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(alignment = Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // LocalContext is needed to resolve the StringModel into displayable text.
                Text(
                    text = statValue.toString(LocalContext.current),
                    modifier = Modifier.fillMaxWidth(),
                    color = SharedRes.colors.onSurface.getKmmColor(),
                    textAlign = TextAlign.Center,
                    style = BaseTypography.h1
                )
                Text(
                    text = statTitle.toString(LocalContext.current),
                    modifier = Modifier.fillMaxWidth(),
                    color = SharedRes.colors.onSurface.getKmmColor(),
                    textAlign = TextAlign.Center,
                    style = BaseTypography.subtitle2
                )
            }
        }
    }
}

/**
 * Requests the games and wins counts as two independent calls. Each call sets its own completion
 * flag, and whichever call finishes second invokes onCompletion. A failed request still sets its
 * flag but leaves its count at 0, so callers get 0 rather than null; null is reported only when no
 * email is stored. Example: games succeeds with 12 first, so nothing is sent yet; wins then fails,
 * so onCompletion(12, 0) is called.
 */
private fun getProfileData(onCompletion: (gamesPlayed: Int?, wins: Int?) -> Unit) {
    var games = 0
    var gamesCompleted = false
    var wins = 0
    var winsCompleted = false
    // The email is read fresh from SettingsHelper on each call rather than cached.
    val userEmail = SettingsHelper().userEmail
    if (userEmail != null) {
        FirebaseHelper().getUserGames(
            userEmail = userEmail,
            onSuccess = {
                games = it.toInt()
                gamesCompleted = true
                if (winsCompleted) {
                    onCompletion(games, wins)
                }
            },
            onFailure = {
                gamesCompleted = true
                if (winsCompleted) {
                    onCompletion(games, wins)
                }
            }
        )
        FirebaseHelper().getUserWins(
            userEmail = userEmail,
            onSuccess = {
                wins = it.toInt()
                winsCompleted = true
                if (gamesCompleted) {
                    onCompletion(games, wins)
                }
            },
            onFailure = {
                winsCompleted = true
                if (gamesCompleted) {
                    onCompletion(games, wins)
                }
            }
        )
    } else {
        onCompletion(null, null)
    }
}

/**
 * Only RESULT_OK triggers a refresh, and the refresh rereads the name and bio that the edit screen
 * is expected to have saved to SettingsHelper. Any other result code, such as the user backing
 * out, leaves the shown values unchanged.
 */
@Composable
private fun getUpdateUserDetailsLauncher(profileViewModel: ProfileViewModel): ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                profileViewModel.updateUserName(SettingsHelper().userName)
                profileViewModel.updateUserBio(SettingsHelper().userBio)
            }
        }
    )
}

/**
 * Forwards the user document that FirebaseHelper returns, or null at once when no email is stored.
 */
private fun getUserDetails(onCompletion: (user: PalermoUser?) -> Unit) {
    val userEmail = SettingsHelper().userEmail
    if (userEmail != null) {
        FirebaseHelper().getUserDocument(userID = userEmail) {
            onCompletion(it)
        }
    } else {
        onCompletion(null)
    }
}

/**
 * Adapts FirebaseHelper's reset call to two plain callbacks. When no email is stored, onFailed
 * runs synchronously and no request is made.
 */
private fun sendResetPasswordEmail(onSuccess: () -> Unit, onFailed: () -> Unit) {
    val userEmail = SettingsHelper().userEmail
    if (userEmail != null) {
        FirebaseHelper().sendResetPasswordEmail(
            email = userEmail,
            onSuccess = onSuccess,
            onFailure = { onFailed() }
        )
    } else {
        onFailed()
    }
}
