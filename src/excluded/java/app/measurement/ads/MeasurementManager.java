/*
 * Provides the entry point for measurement registration. obtain returns an implementation backed
 * by a MeasurementClient only when the ad services version is new enough, and subclasses supply
 * registerSource, which returns a future.
 */
package app.measurement.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

import com.google.common.util.concurrent.k_2;

import adservices.AdServicesVersion;

import measurementapi.MeasurementClient;

import checks.ParamChecks;

public abstract class MeasurementManager {

    /**
     * Returns null below API 30 or when the reported version is under 5, so callers must check the
     * result. The version is read only on API 30 and above, and the log line shows 0 below that.
     */
    public static final MeasurementManagerImpl obtain(Context context) {
        MeasurementClient client;
        ParamChecks.checkNotNullParameter(context, "context");
        Log.d("MeasurementManager", "AdServicesInfo.version=" + (Build.VERSION.SDK_INT >= 30 ? AdServicesVersion.INSTANCE.getVersion() : 0));
        if (Build.VERSION.SDK_INT >= 30 && AdServicesVersion.INSTANCE.getVersion() >= 5) {
            client = new MeasurementClient(context);
        } else {
            client = null;
        }
        if (client != null) {
            return new MeasurementManagerImpl(client);
        }
        return null;
    }

    public abstract k_2 registerSource(Uri uri, InputEvent inputEvent);
}
