package gr.fenlevio.mobileapp.activities

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

import gr.fenlevio.mobileapp.utilities.FirebaseReporting

/**
 * Custom [AdListener] to be used when loading the bottom Ad Mob banner
 */
internal class BottomBannerAdListener : AdListener() {

    /**
     * Banner load failures are reported as non-fatal errors, with the ad error's text as the
     * exception message.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        val exception = Exception(adError.toString())
        FirebaseReporting.sendNonFatalError(exception)
    }

}
