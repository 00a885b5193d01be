/*
 * Holds screen state shared by every subclass: a loading flag, an optional guide tooltip and the
 * current alert. Each lives in a private mutable flow and is exposed read-only through cStateFlow
 * for platform observers. The show and hide methods only replace these values. Hiding resets the
 * alert to a default BaseAlert rather than null, so observers always receive an alert object.
 */
package gr.fenlevio.mobileapp.viewModels

import dev.icerock.moko.mvvm.flow.CMutableStateFlow
import dev.icerock.moko.mvvm.flow.cStateFlow
import dev.icerock.moko.mvvm.viewmodel.ViewModel
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.models.BaseAlert
import gr.fenlevio.mobileapp.models.GuideTooltip
import gr.fenlevio.mobileapp.models.StringModel
import kotlinx.coroutines.flow.MutableStateFlow

open class BaseViewModel: ViewModel() {
    private val _showLoading = CMutableStateFlow(MutableStateFlow(false))
    val showLoading = _showLoading.cStateFlow()

    private val _guideTooltip = CMutableStateFlow(MutableStateFlow<GuideTooltip?>(null))
    val guideTooltip = _guideTooltip.cStateFlow()

    private val _baseAlert = CMutableStateFlow(MutableStateFlow(BaseAlert()))
    val baseAlert = _baseAlert.cStateFlow()

    fun showAlert(alertModel: BaseAlert?) {
        _baseAlert.value = alertModel ?: BaseAlert()
    }

    fun showLoading(loading: Boolean) {
        _showLoading.value = loading
    }

    fun showTooltip(guideTooltip: GuideTooltip) {
        _guideTooltip.value = guideTooltip
    }

    fun hideAlert() {
        _baseAlert.value = BaseAlert()
    }

    fun hideTooltips() {
        _guideTooltip.value = null
    }

    /**
     * The error alert's main button first resets the alert, then runs the caller's callback if one
     * was given.
     */
    fun showErrorAlert(onAlertDismissed: (()-> Unit)? = null) {
        val alertModel: BaseAlert = BaseAlert(
            imageRes = SharedRes.files.error_json,
            title = null,
            message = StringModel(SharedRes.strings.error_try_again),
            onMainButtonClick = {
                hideAlert()
                onAlertDismissed?.invoke()
            }
        )
        showAlert(alertModel)
    }
}
