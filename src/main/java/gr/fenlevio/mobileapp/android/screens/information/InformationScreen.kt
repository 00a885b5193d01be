/*
 * Builds the settings screen from an InformationViewModel: a scrollable column of titled card
 * sections with button items, a version line at the bottom, and a modal bottom sheet listing
 * language choices. The view model's bottomSheetType flow controls the sheet. HandleBottomSheet
 * shows the sheet when a type is set, hides it when the type is cleared, and clears the type when
 * the user dismisses the sheet, so the two stay in step. Button taps go to the view model, which
 * emits InformationActions. HandleInformationActions observes these and does the Android-side
 * work: mail, links, store, consent form, analytics events and app restart. Texts are StringModel
 * values resolved with the current Context.
 */
package gr.fenlevio.mobileapp.android.screens.information

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import dev.icerock.moko.mvvm.flow.compose.collectAsState
import dev.icerock.moko.mvvm.flow.compose.observeAsActions
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.android.helpers.PalermoHelper
import gr.fenlevio.mobileapp.android.helpers.getKmmColor
import gr.fenlevio.mobileapp.android.helpers.getKmmString
import gr.fenlevio.mobileapp.android.helpers.restartApp
import gr.fenlevio.mobileapp.android.ui.BaseBottomSheet
import gr.fenlevio.mobileapp.android.ui.BaseModalBottomSheetLayout
import gr.fenlevio.mobileapp.android.ui.BaseScreen
import gr.fenlevio.mobileapp.android.ui.BaseTypography
import gr.fenlevio.mobileapp.android.ui.CardButton
import gr.fenlevio.mobileapp.android.ui.CardWithButtonItems
import gr.fenlevio.mobileapp.helpers.toString
import gr.fenlevio.mobileapp.models.StringModel
import gr.fenlevio.mobileapp.viewModels.InformationActions
import gr.fenlevio.mobileapp.viewModels.InformationBottomSheetType
import gr.fenlevio.mobileapp.viewModels.InformationViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InformationScreen(informationViewModel: InformationViewModel = viewModel()) {
    val context = LocalContext.current
    // Collecting the flow as Compose state means a new sheet type recomposes the screen and
    // restarts the LaunchedEffect that is keyed on it in HandleBottomSheet.
    val bottomSheetType by informationViewModel.bottomSheetType.collectAsState()
    // The sheet starts Hidden, and skipHalfExpanded makes show() open it straight to Expanded
    // instead of stopping half open.
    val bottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    HandleBottomSheet(
        informationViewModel = informationViewModel,
        bottomSheetState = bottomSheetState,
        bottomSheetType = bottomSheetType
    )

    HandleInformationActions(context, informationViewModel)

    BaseScreen(
        title = StringModel(SharedRes.strings.settings),
        adUnitId = getKmmString(SharedRes.strings.android_information_bottom_banner_id)
    ) {
        BaseModalBottomSheetLayout(
            sheetState = bottomSheetState,
            sheetContent = {
                BaseBottomSheet(
                    title = getKmmString(SharedRes.strings.select_language),
                    onDismiss = informationViewModel::clearBottomSheets
                ) {
                    // map is used only to emit one CardButton per language; the list it returns is
                    // discarded. The selected flag comes from the view model, so the current
                    // language shows as selected.
                    informationViewModel.languagesSelections.map { languageSelection ->
                        CardButton(
                            title = languageSelection.text.toString(context),
                            onClick = languageSelection.onClick,
                            selectable = true,
                            selected = languageSelection.isSelected
                        )
                    }
                }
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                informationViewModel.informationSections.map { section ->
                    CardWithButtonItems(
                        cardTitle = section.sectionTitle.toString(context),
                        buttonItems = {
                            section.items.map { buttonItem ->
                                CardButton(
                                    icon = buttonItem.icon,
                                    title = buttonItem.text.toString(context),
                                    onClick = buttonItem.onTap
                                )
                            }
                        }
                    )
                    // The spacer follows every section, including the last, which leaves 24dp
                    // between the final card and the version text.
                    Spacer(modifier = Modifier.height(24.dp))
                }
                Text(
                    text = informationViewModel.getVersionText().toString(context),
                    modifier = Modifier.fillMaxWidth(),
                    color = getKmmColor(SharedRes.colors.lightGray),
                    textAlign = TextAlign.Center,
                    style = BaseTypography.subtitle1
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HandleBottomSheet(
    informationViewModel: InformationViewModel,
    bottomSheetState: ModalBottomSheetState,
    bottomSheetType: InformationBottomSheetType?
) {
    // Keyed on currentValue, this runs again each time the sheet settles into a new state. If the
    // user swipes the sheet away or taps outside it, the state becomes Hidden while a type is
    // still set. Clearing the type here keeps the view model from holding a stale type, so setting
    // that type again later counts as a change and reopens the sheet.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden && bottomSheetType != null) {
            informationViewModel.clearBottomSheets()
        }
    }

    // For example, when the type goes from null to a language type, the hidden sheet is shown.
    // When clearBottomSheets sets it back to null while the sheet is visible, the sheet is hidden.
    // When the clearing came from the dismiss branch above, the sheet is already hidden and
    // neither branch runs.
    LaunchedEffect(bottomSheetType) {
        when {
            bottomSheetType != null && !bottomSheetState.isVisible -> {
                bottomSheetState.show()
            }
            bottomSheetType == null && bottomSheetState.isVisible -> {
                bottomSheetState.hide()
            }
        }
    }
}

@Composable
private fun HandleInformationActions(context: Context, informationViewModel: InformationViewModel) {
    // Each action emitted by the view model is handled once here, on the main thread, with the
    // context captured from the screen.
    informationViewModel.actions.observeAsActions { action ->
        when (action) {
            InformationActions.GoToStore -> {
                PalermoHelper().goToStore(context)
            }
            // This action has no Android counterpart, so it is ignored.
            InformationActions.OpenIOSAppSettings -> {
                // NA
            }
            is InformationActions.OpenEmailApp -> {
                val intent = Intent(Intent.ACTION_SEND)
                // EXTRA_EMAIL expects a String array, so the single resolved address is wrapped in
                // a one-element array. Subject and body are left empty for the user to fill in.
                intent.type = "vnd.android.cursor.dir/email"
                val to = action.palermoEmail.toString(context)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app on the device sends mail, so the tap opens nothing.
                    FirebaseHelper().sendNonFatalError(e)
                }
            }
            is InformationActions.OpenExternalLink -> {
                PalermoHelper().openExternalUrl(context, link = action.link.toString(context))
            }
            is InformationActions.OpenInAppBrowser -> {
                PalermoHelper().openInAppBrowser(
                    context,
                    title = action.title.toString(context),
                    url = action.link.toString(context)
                )
            }
            is InformationActions.SendEvent -> {
                FirebaseHelper().sendEvent(action.eventName, action.parameters)
            }
            InformationActions.OpenFormToManageConsent -> {
                // The consent form can only be shown from an Activity. If the context is not one,
                // the safe cast yields null and this action does nothing.
                val activity = context as? Activity
                activity?.let {
                    UserMessagingPlatform.loadConsentForm(
                        activity,
                        { consentForm ->
                            consentForm.show(activity) { formError ->
                                formError?.let { FirebaseHelper().sendNonFatalError(Exception(formError.message)) }
                                // This runs whenever the form is dismissed, with or without a
                                // formError, so ads are initialized after the user's choice. If
                                // the form fails to load, the error is only reported and this call
                                // is not reached.
                                MobileAds.initialize(activity)
                            }
                        },
                        { formError ->
                            FirebaseHelper().sendNonFatalError(Exception(formError.message))
                        }
                    )
                }
            }
            is InformationActions.RestartAndroidApp -> {
                // Unlike the other branches, this one goes through an extension on Context rather
                // than a helper instance.
                context.restartApp()
            }
        }
    }
}
