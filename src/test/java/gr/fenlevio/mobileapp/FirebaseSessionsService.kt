/*
 * Tells Robolectric to refuse any bind to the Firebase Sessions lifecycle service, so a bind
 * attempt reports failure.
 */
package gr.fenlevio.mobileapp

import android.app.Application
import android.content.ComponentName
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Firebase Sessions (started with Crashlytics) binds its SessionLifecycleService. Robolectric
 * answers with no binder, and the first activity-lifecycle message would then end the test JVM;
 * binding it for real (robolectric.bindRealServices) now and then failed with no service made.
 * Refused here, as on a device where the service can't be bound. Called before Firebase starts.
 */
fun refuseFirebaseSessionsService() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The service is named by a class-name string, so no Firebase class is loaded here.
    shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
}
