/*
 * Embeds an AdMob banner in Compose by wrapping a classic AdView in AndroidView, sized to the
 * standard banner and loaded at once.
 */
package gr.fenlevio.mobileapp.android.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.helpers.getKmmString

@Composable
fun Bottom_Banner_Ad(
    modifier: Modifier = Modifier,
    adId: String = getKmmString(SharedRes.strings.test_bottom_banner_id)
) {
    // The factory runs only when the view is first created, so a later change to adId does not
    // reach a banner already shown.
    AndroidView(modifier = modifier.fillMaxWidth(),factory = { context ->
        AdView(context).apply {
            setAdSize(AdSize.BANNER)
            adUnitId = adId
            loadAd(AdRequest.Builder().build())
        }
        })
}
