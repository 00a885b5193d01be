/*
 * Renders the home screen and turns HomeViewModel's action stream into Android side effects. Taps
 * on the buttons, the welcome text and the avatar only call view model methods. The view model
 * answers by emitting actions, and HandleHomeActions carries them out as activity starts, Firebase
 * calls and toasts. Several of those calls report back to the view model, such as the remote
 * config, the game document result and the login outcome. Sign-in uses a FirebaseUI
 * activity-result launcher that is created before the action handler so that StartLoginFlow can
 * launch it.
 */
package gr.fenlevio.mobileapp.android.screens.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.firebase.auth.FirebaseAuth

import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.helpers.killApp
import gr.fenlevio.mobileapp.android.screens.information.InformationActivity
import gr.fenlevio.mobileapp.android.screens.joinGame.JoinGameActivity
import gr.fenlevio.mobileapp.android.screens.newGame.NewGameActivity
import gr.fenlevio.mobileapp.android.screens.profile.ProfileActivity
import gr.fenlevio.mobileapp.android.ui.BaseBanner
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.android.ui.PlayerAvatar
import gr.fenlevio.mobileapp.android.ui.SimpleTooltip
import gr.fenlevio.mobileapp.helpers.localized
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.HomeActions
import gr.fenlevio.mobileapp.viewModels.HomeViewModel

import kotlinx.coroutines.flow.onEach

import com.skydoves.balloon.BalloonAlign

/**
 * The view model parameter defaults to viewModel(), so the composable can be called with no
 * arguments, and the preview relies on that.
 */
@Preview
@Composable
fun HomeScreen(
    homeViewModel: HomeViewModel = viewModel<HomeViewModel>()
) {
    // The context is used for two jobs: starting activities and resolving shared strings through
    // toString(context).
    val context = LocalContext.current
    // Both flows are collected as Compose state, so any new value from the view model recomposes
    // the screen and BaseScreen.
    val showLoading by homeViewModel.showLoading.collectAsState()
    val baseAlert by homeViewModel.baseAlert.collectAsState()
    // The launcher has to be registered during composition. It is created here, before
    // HandleHomeActions, which needs it for StartLoginFlow.
    val loginLauncher = getLoginLauncher(context, homeViewModel)

    // This call draws nothing. It only keeps the view model's actions being collected while
    // HomeScreen is in composition.
    HandleHomeActions(context = context, homeViewModel = homeViewModel, loginLauncher = loginLauncher)

    BaseScreen(
        baseAlert = baseAlert,
        showLoading = showLoading
    ) {
        // While showLoading is true, none of the home content is composed. No button can be tapped
        // during that time, including while the user document is being created after sign-in.
        if (!showLoading) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ProfileTopViewAvatarRight(context, homeViewModel)
                // The two weighted spacers share the free height 1:3. For example, 400dp of free
                // space puts 100dp above the logo and 300dp below it.
                Spacer(
                    modifier = Modifier
                        .height(0.dp)
                        .weight(
                            1f,
                            fill = true
                        )
                )
                Image(
                    painterResource(
                        id = R.drawable.palermo_name
                    ),
                    contentDescription = null
                )
                Spacer(
                    modifier = Modifier
                        .height(0.dp)
                        .weight(
                            3f,
                            fill = true
                        )
                )
                // If banners or homeBanner is null, or visible is false, nothing is drawn. The
                // 12dp spacer is skipped as well, so the buttons keep their usual spacing.
                Singleton.shared().banners?.homeBanner?.let { banner ->
                    if (banner.visible) {
                        BaseBanner(
                            Singleton.shared().banners?.homeBanner?.iconUrl,
                            Singleton.shared().banners?.homeBanner?.text?.localized()
                        )
                        Spacer(Modifier.height(12.dp))
                    }
                }
                // Each button only notifies the view model. Any navigation comes back later as a
                // GoTo action in HandleHomeActions.
                BaseButtonContained(
                    modifier = Modifier.fillMaxWidth(),
                    text = SharedRes.strings.new_game.getKmmString(),
                    onClick = {
                        homeViewModel.newGameButtonTapped()
                    }
                )
                Spacer(modifier = Modifier.height(12.dp))
                BaseButtonContained(
                    modifier = Modifier.fillMaxWidth(),
                    text = SharedRes.strings.join_game.getKmmString(),
                    onClick = {
                        homeViewModel.joinGameButtonTapped()
                    }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // This button is labelled with the settings string but calls
                // informationButtonTapped.
                BaseButtonContained(
                    modifier = Modifier.fillMaxWidth(),
                    text = SharedRes.strings.settings.getKmmString(),
                    onClick = {
                        homeViewModel.informationButtonTapped()
                    }
                )
            }
        }
    }
}

@Composable
private fun HandleHomeActions(
    context: Context,
    homeViewModel: HomeViewModel = viewModel(),
    loginLauncher: ManagedActivityResultLauncher<Intent, FirebaseAuthUIAuthenticationResult>
) {
    // Each emitted action runs its side effect once in onEach. The GetRemoteConfig passed to
    // collectAsState is only the seed state value and is not sent through onEach, so it never
    // fetches anything by itself. The flow is remembered: a new one on each recomposition would
    // restart the collection and could drop an action it had already taken.
    remember(homeViewModel) { homeViewModel.actions.onEach { action ->
        when (action) {
            // A null remote config is dropped silently. remoteConfigRetrieved runs only when a
            // config arrives, and nothing here retries the fetch.
            HomeActions.GetRemoteConfig -> {
                FirebaseHelper().fetchRemoteConfig { remoteConfig ->
                    remoteConfig?.let {
                        homeViewModel.remoteConfigRetrieved(remoteConfig)
                    }
                }
            }

            // The result of this launch is handled in getLoginLauncher, not here.
            HomeActions.StartLoginFlow -> {
                val logInIntent = FirebaseHelper().getLoginIntent(context)
                loginLauncher.launch(logInIntent)
            }

            // These navigation branches start the target activity from the current context and
            // never finish the home screen, so it stays below on the back stack.
            HomeActions.GoToProfileScreen -> {
                val intent = Intent(context, ProfileActivity::class.java)
                context.startActivity(intent)
            }

            HomeActions.GoToNewGameScreen -> {
                val intent = Intent(context, NewGameActivity::class.java)
                context.startActivity(intent)
            }

            HomeActions.GoToJoinGameScreen -> {
                val intent = Intent(context, JoinGameActivity::class.java)
                context.startActivity(intent)
            }

            HomeActions.GoToInformationScreen -> {
                val intent = Intent(context, InformationActivity::class.java)
                context.startActivity(intent)
            }

            HomeActions.GoToPlayStore -> {
                PalermoHelper().goToStore(context)
            }

            // This branch hands off to the killApp helper with no other cleanup here.
            HomeActions.KillApp -> {
                killApp()
            }

            is HomeActions.OpenExternalUrl -> {
                PalermoHelper().openExternalUrl(context, action.externalUrl)
            }

            is HomeActions.OpenInAppBrowser -> {
                // The second argument is always passed as null from this screen.
                PalermoHelper().openInAppBrowser(context, null, action.internalUrl)
            }

            is HomeActions.SendEvent -> {
                // The parameters are cast to a nullable HashMap, so a null map passes through
                // unchanged.
                FirebaseHelper().sendEvent(action.eventName, action.parameters as HashMap<String, Any>?)
            }

            is HomeActions.ShowErrorToast -> {
                // The message is resolved to text with the current context before the long toast
                // is shown.
                Toast.makeText(context, action.message.toString(context), Toast.LENGTH_LONG)
                    .show()
            }

            is HomeActions.GetGameDocument -> {
                // Only the first callback reports success. The second and third both lead to
                // lastGameDocumentRetrieveFailed, so the view model cannot tell those two outcomes
                // apart.
                FirebaseHelper().getGameDocument(
                    action.gameID,
                    {
                        homeViewModel.lastGameDocumentRetrieved()
                    },
                    {
                        homeViewModel.lastGameDocumentRetrieveFailed()
                    },
                    {
                        homeViewModel.lastGameDocumentRetrieveFailed()
                    }
                )
            }

            is HomeActions.GoToMainScreen -> {
                // shouldFinishActivity is false, so the home screen remains on the back stack
                // beneath the game screen.
                PalermoHelper().goToMainGameActivity(
                    context = context,
                    gameId = action.gameID,
                    gameName = action.userName,
                    shouldFinishActivity = false
                )
            }
        }
    } }.collectAsState(HomeActions.GetRemoteConfig)
}

/**
 * Maps the FirebaseUI sign-in result onto view model calls. A non-OK result either cancels the
 * flow or reports an error. An OK result creates the user document and then completes the login.
 */
@Composable
private fun getLoginLauncher(
    context: Context,
    homeViewModel: HomeViewModel
) = rememberLauncherForActivityResult(
    contract = FirebaseAuthUIActivityResultContract()
) { result ->
    if (result.resultCode != Activity.RESULT_OK) {
        // For a non-OK result, a missing idpResponse is treated as the user cancelling the flow.
        val response = result.idpResponse
        if (response == null) {
            homeViewModel.loginFlowCancelled()
        } else {
            // If the response exists but carries no error, neither branch runs, and the view model
            // gets no callback for this result.
            response.error?.let {
                // The error is recorded as a non-fatal with its localized message. The login then
                // finishes with null, the same outcome as a failed document creation.
                FirebaseHelper().sendNonFatalError(Exception(it.localizedMessage))
                homeViewModel.loginCompleted(null)
            }
        }
    } else {
        // Loading is switched on before the asynchronous document creation, which hides the home
        // content. Nothing in this function switches it off again.
        homeViewModel.showLoading(true)
        // Email and name are read from FirebaseAuth's current user at this moment. Either one is
        // null if there is no user or the field is unset.
        FirebaseHelper().createUserDocumentIfNewUser(
            email = FirebaseAuth.getInstance().currentUser?.email,
            name = FirebaseAuth.getInstance().currentUser?.displayName,
            onSuccess = {
                    it -> homeViewModel.loginCompleted(it)
            },
            onFailure = {
                // The user document could not be created, so the session is dropped again
                FirebaseHelper().signOut(context) {
                    // loginCompleted(null) is called only after sign-out finishes. This keeps the
                    // view model from seeing a completed login while a session still exists.
                    homeViewModel.loginCompleted(null)
                }
            }
        )
    }
}

@Composable
fun ProfileTopViewAvatarRight(
    context: Context,
    homeViewModel: HomeViewModel
) {
    // A null welcome message is shown as an empty string, so the row keeps its layout.
    val welcomeMessage by homeViewModel.welcomeMessage.collectAsState()
    val guideTooltip by homeViewModel.guideTooltip.collectAsState()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The zero width plus weight(1f) makes the text fill all space left of the avatar, aligned
        // toward it. Tapping the text does the same as tapping the avatar, with no visual
        // indication. The remembered interaction source keeps a single instance across
        // recompositions.
        Text(
            text = welcomeMessage?.toString(context) ?: "",
            modifier = Modifier
                .width(0.dp)
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { homeViewModel.profileAvatarTapped() },
            color = SharedRes.colors.onBackground.getKmmColor(),
            textAlign = TextAlign.End,
            style = BaseTypography.body2
        )
        Spacer(Modifier.width(16.dp))
        // The tooltip shows only while the view model's guideTooltip equals HOME_PROFILE.
        // Dismissing it reports back through homeProfileTooltipDismissed.
        SimpleTooltip(
            context = context,
            showTooltip = guideTooltip == GuideTooltip.HOME_PROFILE,
            title = Singleton.shared().tooltips?.profileTooltip?.title.localized(),
            description = Singleton.shared().tooltips?.profileTooltip?.description.localized(),
            tooltipAlignment = BalloonAlign.BOTTOM,
            onTooltipDismiss = { homeViewModel.homeProfileTooltipDismissed() }
        ) {
            // The avatar image comes from Singleton's defaultAvatar.
            PlayerAvatar(
                avatarUrl = Singleton.shared().defaultAvatar,
                size = 48.dp,
                onClick = {
                    homeViewModel.profileAvatarTapped()
                }
            )
        }

    }

}
