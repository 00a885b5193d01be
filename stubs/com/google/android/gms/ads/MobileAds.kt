/*
 * Stands in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): no
 * ad network. MobileAds starts nothing, a banner AdView is an empty view, and the requests and
 * callbacks are the ones the program uses.
 */
package com.google.android.gms.ads

import android.content.Context
import android.view.View

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize private constructor() {
    companion object {
        @JvmField
        val BANNER = AdSize()
    }
}

/** A banner that shows nothing. */
class AdView(context: Context) : View(context) {
    var adUnitId: String = ""

    fun setAdSize(adSize: AdSize) {}

    fun loadAd(adRequest: AdRequest) {}

    /** Takes the banner's height (50 dp), as a loaded banner does, not the whole room offered. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (50 * resources.displayMetrics.density).toInt())
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

/** What a full-screen ad reports while it is shown. */
abstract class FullScreenContentCallback {
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdDismissedFullScreenContent() {}
}
