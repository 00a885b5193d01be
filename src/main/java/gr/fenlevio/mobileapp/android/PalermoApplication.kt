/*
 * Creates the AppPrefs instance in onCreate, which Android runs before any activity of the app
 * starts.
 */
package gr.fenlevio.mobileapp.android

import android.app.Application
import codec.AppPrefs

/** Sets up the app's stored settings before any screen reads them. */
class PalermoApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppPrefs.init(this)
    }
}
