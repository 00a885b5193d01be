/*
 * Stands in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform,
 * not served here): no consent server. Consent information updates succeed, privacy options are
 * not required, and a consent form closes at once without an error (shown forms are counted).
 */
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    private val mainThread = Handler(Looper.getMainLooper())

    /** How many consent forms were shown (each closes at once). */
    var consentFormsShown = 0
        internal set

    @JvmStatic
    fun getConsentInformation(context: Context) = ConsentInformation()

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, onConsentFormDismissed: (FormError?) -> Unit) {
        mainThread.post { onConsentFormDismissed(null) }
    }

    @JvmStatic
    fun loadConsentForm(context: Context, onLoaded: (ConsentForm) -> Unit, onFailure: (FormError) -> Unit) {
        mainThread.post { onLoaded(ConsentForm()) }
    }

    internal fun post(action: () -> Unit) = mainThread.post(action)
}

class ConsentInformation internal constructor() {
    val privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: () -> Unit,
        onFailure: (FormError) -> Unit
    ) {
        UserMessagingPlatform.post(onSuccess)
    }

    enum class PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }
}

class ConsentForm internal constructor() {
    fun show(activity: Activity, onConsentFormDismissed: (FormError?) -> Unit) {
        UserMessagingPlatform.consentFormsShown++
        onConsentFormDismissed(null)
    }
}

class ConsentRequestParameters private constructor() {
    class Builder {
        /**
         * The flag is ignored in this stub, while the real builder sends it with each consent
         * information request.
         */
        fun setTagForUnderAgeOfConsent(underAgeOfConsent: Boolean) = this

        fun build() = ConsentRequestParameters()
    }
}

class FormError(val message: String)
