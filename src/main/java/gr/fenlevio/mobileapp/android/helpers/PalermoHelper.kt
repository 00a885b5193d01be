package gr.fenlevio.mobileapp.android.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.net.toUri
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.screens.basicActivities.WebViewActivity
import gr.fenlevio.mobileapp.android.screens.mainGame.MainGameActivity
import gr.fenlevio.mobileapp.helpers.getKmmStringResource

class PalermoHelper {
    /** A function to generate a QR Code from a string */
    fun generateQRCode(text: String?, size: Int = 200): ImageBitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val barcodeEncoder = MultiFormatWriter()

        try {
            val bitMatrix = barcodeEncoder.encode(text, BarcodeFormat.QR_CODE, size, size)
            for (x in 0 until size) {
                for (y in 0 until size) {
                    // The matrix is read as [x, y] to match setPixel(x, y). The default size of
                    // 200 makes 40,000 setPixel calls.
                    val pixelColor = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                    bitmap.setPixel(x, y, pixelColor)
                }
            }
        } catch (e: WriterException) {
            // On a WriterException the size-by-size bitmap is still returned, without any QR
            // pixels drawn.
            FirebaseHelper().sendNonFatalError(e)
        }

        return bitmap.asImageBitmap()
    }

    /**
     * Loads a new full-screen ad and shows it as soon as the ad is loaded.
     *
     * @param adId the ad's unit id.
     * @param onAdShown this function will execute right after the full-screen ad has been shown.
     * @param onAdFailure this function will execute if the ad fails to load or cannot be shown.
     */
    fun loadNewFullScreenAd(
        context: Context,
        adId: String,
        onAdShown: () -> Unit,
        onAdFailure: (Exception) -> Unit
    ) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdFailure(Exception("Interstitial ad failed with code ${adError.code}: ${adError.message}"))
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Show the ad as soon as we load it.
                (context as? ComponentActivity)?.let {
                    interstitialAd.show(it)
                    // Called as soon as show() returns, not when the user closes the ad.
                    onAdShown()
                } ?: onAdFailure(Exception("Full Screen ad failed to load because the context was not ComponentActivity."))
            }
        })
    }
    /** Loads a Rewarded Ads for Android */
    fun loadRewardedAd(
        context: Context,
        adId: String,
        onAdLoaded: () -> Unit,
        onAdFailed: (Exception) -> Unit,
        onRewardGiven: () -> Unit
    ) {
        // Becomes true only in the reward callback, so onRewardGiven runs only when the user
        // earned the reward before closing the ad.
        var shouldShowAdvice = false
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(context, adId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onAdFailed(Exception("Rewarded ad failed with code ${adError.code}: ${adError.message}"))
            }
            override fun onAdLoaded(rewardedAd: RewardedAd) {
                // Runs before the context check below, so a non-ComponentActivity context leads to
                // onAdLoaded and then onAdFailed.
                onAdLoaded()

                // Set before show() so that a failure to show is still reported through
                // onAdFailed.
                rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        onAdFailed(Exception("Rewarded ad failed to show full screen content with code ${adError.code}: ${adError.message}"))
                    }

                    override fun onAdDismissedFullScreenContent() {
                        if (shouldShowAdvice) {
                            onRewardGiven()
                        }
                    }
                }

                (context as? ComponentActivity)?.let {
                    // The reward listener only sets the flag, so onRewardGiven waits until the ad
                    // is dismissed rather than firing while the ad is still on screen.
                    rewardedAd.show(it) {
                        shouldShowAdvice = true
                    }
                } ?: onAdFailed(Exception("Rewarded ad failed to load because the context was not ComponentActivity."))
            }
        })
    }

    /**
     * Asks the user to rate the app in the Android Play Store.
     * */
    fun showInAppReview(context: Context, onCompletion: (() -> Unit)? = null) {
        // Without an Activity there is nothing to launch the review from, so the caller is
        // released at once.
        val currentActivity = context as? Activity ?: run {
            onCompletion?.invoke()
            return
        }

        // Uses the application context when it is available and the activity otherwise.
        val manager = ReviewManagerFactory.create(currentActivity.applicationContext ?: currentActivity)

        manager.requestReviewFlow()
            .addOnSuccessListener { reviewInfo ->
                manager.launchReviewFlow(currentActivity, reviewInfo)
                    .addOnSuccessListener {
                        // onCompletion runs on every path (success or either failure), so callers
                        // can always continue.
                        onCompletion?.invoke()
                    }
                    .addOnFailureListener { exception ->
                        FirebaseHelper().sendNonFatalError(exception)
                        onCompletion?.invoke()
                    }
            }
            .addOnFailureListener { exception ->
                FirebaseHelper().sendNonFatalError(exception)
                onCompletion?.invoke()
            }
    }

    /** Let a specific user activity know that the game name and ID are correct,
     * and it is time to go ahead and load the main game screen.
     *
     * @param context the context used to start the main game screen; nothing is started when it is null.
     * @param gameId the game ID of the game that the user wants to play.
     * @param gameName the game name of the game that the user wants to play.
     * @param shouldFinishActivity should the currently running activity finish immediately.
     */
    fun goToMainGameActivity(context: Context?, gameId: String?, gameName: String?, shouldFinishActivity: Boolean) {
        // Both values must be non-empty. Otherwise a non-fatal error is logged and no screen is
        // started.
        if (gameId.isNullOrEmpty() || gameName.isNullOrEmpty()) {
            FirebaseHelper().sendNonFatalError(Exception("The user should go to MainGameScreen, but he did not."))
        } else {
            // finish() only applies to a ComponentActivity. The same context is still used
            // afterwards to start the new screen.
            if (shouldFinishActivity) {
                (context as? ComponentActivity)?.finish()
            }

            if (context != null) {
                Intent(context, MainGameActivity::class.java).let {
                    // Renaming these keys changes the extras that MainGameActivity receives.
                    it.putExtra("gameID", gameId)
                    it.putExtra("name", gameName)
                    context.startActivity(it)
                }
            }
        }
    }

    /** Open application on Android Play Store.
     * @param context The Application context. Required.
     * */
    fun goToStore(context: Context) {
        // startActivity throws ActivityNotFoundException if no app can handle the store link.
        getKmmStringResource(SharedRes.strings.play_store_link).toString(context).also { link ->
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    link.toUri()
                )
            )
        }
    }

    /** Send the user to an external app to open the url link.
     * @param context The Application context. Required.
     * @param link The URL link the user wants to open.
     * */
    fun openExternalUrl(context: Context, link: String?) {
        // startActivity throws ActivityNotFoundException when no installed app handles the link.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    /** Open an in-app browser to let the user read the desired web page.
     * @param context The Application context. Required.
     * @param title The title that will appear on the Top App Bar.
     * @param url The desired URL link to read.
     * */
    fun openInAppBrowser(context: Context, title: String?, url: String?) {
        Intent(context, WebViewActivity::class.java).apply {
            // These keys are the same ones used by openInstructionsScreen.
            putExtra("TITLE", title)
            putExtra("URL", url)
            context.startActivity(this)
        }
    }

    /** Open the in-app browser to the Game Instructions page.
     * @param context The Application context. Required.
     * */
    fun openInstructionsScreen(context: Context) {
        Intent(context, WebViewActivity::class.java).apply {
            putExtra("TITLE", getKmmStringResource(SharedRes.strings.game_instructions).toString(context))
            putExtra("URL", getKmmStringResource(SharedRes.strings.palermo_website_game_instructions).toString(context))
            context.startActivity(this)
        }
    }

    /** Share the game ID using a [text] string with your other apps, like WhatsApp etc.
     * @param context The Application context. Required.
     * @param text Text containing the Game ID.
     * */
    fun shareText(context: Context, text: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Only the raw text is shared. The game ID label appears only in the chooser title.
            putExtra(Intent.EXTRA_TEXT, text)
        }

        // The chooser title is "<game_id label>: text".
        val shareIntent = Intent.createChooser(
            sendIntent,
            "${getKmmStringResource(SharedRes.strings.game_id).toString(context)}: $text"
        )

        context.startActivity(shareIntent)
    }
}
