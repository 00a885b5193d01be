package gr.fenlevio.mobileapp

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf

/**
 * Starts Firebase as the app does at its start. Under Robolectric the sessions service that
 * Crashlytics binds to would connect with no binder, and its first activity-lifecycle message
 * would then end the test JVM; it gets a messenger that takes those messages instead.
 */
object FirebaseStart {
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder
        )
        FirebaseApp.initializeApp(app)
    }
}
