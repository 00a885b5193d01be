/*
 * Renders the edit-profile form and connects it to EditProfileViewModel in both directions. State
 * flows for loading, alert, name and bio are collected into Compose state, and edits and the Save
 * tap are passed back to the view model. The view model answers with one-off actions, which
 * HandleEditProfileActions turns into side effects. Those effects are a Firestore-style user
 * update whose outcome is reported back to the view model, an analytics event, or closing the
 * hosting activity with RESULT_OK. The screen keeps no state of its own beyond scroll position, so
 * everything editable lives in the view model.
 */
package gr.fenlevio.mobileapp.android.screens.editProfile

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.firebase.auth.FirebaseAuth
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.ui.BaseButtonContained
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.BaseTextField
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.EditProfileActions
import gr.fenlevio.mobileapp.viewModels.EditProfileViewModel
import dev.icerock.moko.mvvm.flow.compose.observeAsActions

@Composable
@Preview
fun EditProfileScreen(
    viewModel: EditProfileViewModel = viewModel()
) {
    // The context is later used to resolve the name error text and is cast to Activity to close
    // the screen.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // Each collected flow triggers a recomposition when it emits, which also re-evaluates the
    // plain, non-flow reads further down.
    val showLoading by viewModel.showLoading.collectAsState()
    val baseAlert by viewModel.baseAlert.collectAsState()
    val userName by viewModel.userName.collectAsState()
    val userBio by viewModel.userBio.collectAsState()
    // Actions are handled here and not in the layout, so that results of the user update flow back
    // into the same view model instance.
    HandleEditProfileActions(context, viewModel)

    BaseScreen(
        title = StringModel(SharedRes.strings.edit_profile),
        showLoading = showLoading,
        baseAlert = baseAlert,
        adUnitId = SharedRes.strings.android_edit_profile_bottom_banner_id.getKmmString(),
    ) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The email is read from SettingsHelper on each composition rather than collected, and
            // the field is disabled, so it only displays the stored value.
            BaseTextField(
                value = SettingsHelper().userEmail,
                label = SharedRes.strings.email.getKmmString(),
                enabled = false
            )
            Spacer(modifier = Modifier.height(8.dp))
            // nameErrorString is read as a plain property and is null when there is no error, in
            // which case null is passed through.
            BaseTextField(
                value = userName,
                label = SharedRes.strings.name.getKmmString(),
                errorString = viewModel.nameErrorString?.toString(context),
                onTextChange = { viewModel.updateUserName(it) }
            )
            Spacer(modifier = Modifier.height(8.dp))
            BaseTextField(
                value = userBio,
                label = SharedRes.strings.bio.getKmmString(),
                minLines = 5,
                onTextChange = { viewModel.updateBio(it) }
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Save is enabled only while dataHaveChanged() returns true, as evaluated on the
            // latest recomposition.
            BaseButtonContained(
                modifier = Modifier.fillMaxWidth(),
                text = SharedRes.strings.save.getKmmString(),
                enabled = viewModel.dataHaveChanged(),
                onClick = {
                    focusManager.clearFocus()
                    viewModel.saveButtonTapped()
                }
            )
        }
    }
}

/**
 * Reacts to the one-off actions emitted by the view model.
 */
@Composable
private fun HandleEditProfileActions(
    context: Context,
    viewModel: EditProfileViewModel
) {
    viewModel.actions.observeAsActions { action ->
        when (action) {
            is EditProfileActions.UpdateUser -> {
                // userID is the signed-in user's email, which is null when no user is signed in.
                // The callbacks reuse the action's name and bio, so the view model receives the
                // values that were sent.
                FirebaseHelper().updateUserDocument(
                    userID = FirebaseAuth.getInstance().currentUser?.email,
                    newName = action.newName,
                    newBio = action.newBio,
                    onSuccess = {
                        viewModel.userUpdateSuccess(
                            userName = action.newName,
                            userBio = action.newBio
                        )
                    },
                    onFailure = {
                        viewModel.userUpdateFailure()
                    }
                )
            }
            is EditProfileActions.CloseEditProfileScreen -> {
                // The as? cast yields null when the context is not an Activity, and in that case
                // no result is set and nothing is finished.
                val activity = context as? Activity
                activity?.let {
                    // The result is set before finish() so that the caller sees RESULT_OK when
                    // this activity closes.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
            is EditProfileActions.SendEvent -> {
                FirebaseHelper().sendEvent(eventName = action.eventName, hashMap = action.parameters)
            }
        }
    }
}
