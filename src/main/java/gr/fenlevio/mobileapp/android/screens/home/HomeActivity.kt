/*
 * Prepares the app when the home screen opens. On creation it forces dark mode and applies any
 * saved language. It then starts Firebase services, saves the messaging token and asks for ad
 * consent. Next it records the build version in the shared Singleton, asks for notification
 * permission and shows HomeScreen with a HomeViewModel. Each resume passes the signed-in user's
 * email, or null, to that view model. Consent handling is asynchronous and goes through the
 * companion callbacks, which send failures to FirebaseHelper as non-fatal errors.
 */
package gr.fenlevio.mobileapp.android.screens.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.analytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gr.fenlevio.mobileapp.android.BuildConfig
import gr.fenlevio.mobileapp.android.helpers.FirebaseHelper
import gr.fenlevio.mobileapp.helpers.SettingsHelper
import gr.fenlevio.mobileapp.helpers.setKmmLanguage
import gr.fenlevio.mobileapp.models.Singleton
import gr.fenlevio.mobileapp.viewModels.HomeViewModel
import java.util.Locale

class HomeActivity : ComponentActivity() {
    /**
     * The viewModels delegate creates this lazily and keeps it across configuration changes, so
     * onResume and HomeScreen share one instance.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        window.decorView

        super.onCreate(
            savedInstanceState,
        )

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

        // The language is applied only when a setting exists; otherwise the system locale stays in
        // effect.
        val language = SettingsHelper().language
        if (language != null) {
            setAppLanguage(
                language = language,
            )
        }

        initFirebaseServices()
        // Firebase is set up first; the token arrives in a callback and is written to settings
        // whenever it is delivered.
        FirebaseHelper().getFCMToken {
            SettingsHelper().fcmToken = it
        }
        requestAdsConsent()

        Singleton.shared().updateInitialData(
            BuildConfig.VERSION_NAME,
            BuildConfig.VERSION_CODE.toString(),
        )
        requestPermissionForNotifications()
        setContent {
            HomeScreen(
                homeViewModel = homeViewModel,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // let runs even with no signed-in user, so the view model receives null when signed out.
        FirebaseAuth.getInstance().currentUser.let {
            homeViewModel.userLoggedIn(it?.email)
        }
    }

    private fun initFirebaseServices() {
        FirebaseApp.initializeApp(this)

        // Crash reports and analytics get the uid only when a user is signed in; otherwise no user
        // ID is set.
        FirebaseAuth.getInstance().currentUser?.uid?.let { userId ->
            FirebaseCrashlytics.getInstance().setUserId(
                userId,
            )
            Firebase.analytics.setUserId(
                userId,
            )
        }

        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance(),
        )

        // Stores the current email, or null when signed out.
        SettingsHelper().userEmail = FirebaseAuth.getInstance().currentUser?.email
    }

    private fun requestAdsConsent() {
        // Consent is requested without tagging the user as under the age of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // This call returns at once; success passes to onPrivacyOptionsStatus and failure to
        // reportConsentUpdateError.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            { onPrivacyOptionsStatus(consentInformation, this) },
            { reportConsentUpdateError(it) },
        )
        // Runs right after the request is sent, without waiting for its outcome;
        // onConsentFormDismissed calls initialize again once a form closes.
        MobileAds.initialize(this)
    }

    private fun setAppLanguage(language: String) {
        val locale = Locale(language)

        Locale.setDefault(locale)
        // A new Configuration holding only the locale is applied to the application resources,
        // then the shared module gets the same language code.
        val config = android.content.res.Configuration()
        config.locale = locale

        applicationContext.resources.updateConfiguration(
            config,
            null,
        )
        setKmmLanguage(language)
    }

    private fun requestPermissionForNotifications() {
        if (shouldShowPermissionForNotifications()) {
            ActivityCompat.requestPermissions(
                this@HomeActivity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
    }

    /**
     * True only on API 33 (TIRAMISU) or later, and only while POST_NOTIFICATIONS has not been
     * granted.
     */
    private fun shouldShowPermissionForNotifications(): Boolean {
        return (
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                ) != PackageManager.PERMISSION_GRANTED
            )
    }

    companion object {
        /**
         * The activity is passed in explicitly because companion functions have no instance to
         * refer to.
         */
        private fun onPrivacyOptionsStatus(
            consentInformation: ConsentInformation,
            activity: HomeActivity
        ) {
            // The consent form is only offered when privacy options are required
            if (consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                ) { formError: FormError? ->
                    onConsentFormDismissed(
                        activity,
                        formError,
                    )
                }
            }
        }

        /**
         * Runs when the form closes. Any form error is reported as a non-fatal exception with its
         * message, and ads are initialized either way.
         */
        private fun onConsentFormDismissed(
            activity: HomeActivity,
            formError: FormError?,
        ) {
            if (formError != null) {
                FirebaseHelper().sendNonFatalError(
                    Exception(formError.message),
                )
            }
            MobileAds.initialize(activity)
        }

        private fun reportConsentUpdateError(formError: FormError) {
            FirebaseHelper().sendNonFatalError(Exception(formError.message))
        }
    }
}
