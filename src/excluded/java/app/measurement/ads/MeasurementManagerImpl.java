/*
 * Implements MeasurementManager on top of a MeasurementClient held in service. The status, source
 * and trigger calls each null-check their input, start an asynchronous task on the shared
 * dispatcher, and return a future adapted from that task's deferred result.
 */
package app.measurement.ads;

import android.net.Uri;
import android.view.InputEvent;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresPermission;

import com.google.common.util.concurrent.k_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutines.DispatcherProvider;

import builders.CoroutineBuilders;

import futures.FutureAdapter;

import measurementapi.DeletionRequest;
import measurementapi.MeasurementClient;
import measurementapi.WebSourceRequest;
import measurementapi.WebTriggerRequest;

import checks.ParamChecks;

public final class MeasurementManagerImpl extends MeasurementManager {

    public final com.bumptech.glide.c_2 service;

    /**
     * The client stays for the lifetime of the manager and reaches each task through the this
     * reference passed to it.
     */
    public MeasurementManagerImpl(MeasurementClient client) {
        this.service = client;
    }

    @DoNotInline
    @RequiresPermission
    @NotNull
    public k_2 deleteRegistrations(@NotNull DeletionRequest deletionRequest) {
        ParamChecks.checkNotNullParameter(deletionRequest, "deletionRequest");
        throw null;
    }

    @DoNotInline
    @RequiresPermission
    @NotNull
    public k_2 getMeasurementApiStatus() {
        // Runs ApiStatusTask asynchronously on the dispatcher and returns a future that completes
        // with the task's result.
        return FutureAdapter.toFuture(CoroutineBuilders.async(com.bumptech.glide.c_2.b(DispatcherProvider.dispatcher), new ApiStatusTask(this, null)));
    }

    @Override
    @DoNotInline
    @RequiresPermission
    @NotNull
    public k_2 registerSource(@NotNull Uri attributionSource, @Nullable InputEvent inputEvent) {
        ParamChecks.checkNotNullParameter(attributionSource, "attributionSource");
        // The input event may be null; the task captures both the uri and the event and uses them
        // when it runs.
        return FutureAdapter.toFuture(CoroutineBuilders.async(com.bumptech.glide.c_2.b(DispatcherProvider.dispatcher), new RegisterSourceTask(this, attributionSource, inputEvent, null)));
    }

    @DoNotInline
    @RequiresPermission
    @NotNull
    public k_2 registerTrigger(@NotNull Uri trigger) {
        ParamChecks.checkNotNullParameter(trigger, "trigger");
        // Follows the same pattern as registerSource, with only the trigger uri captured.
        return FutureAdapter.toFuture(CoroutineBuilders.async(com.bumptech.glide.c_2.b(DispatcherProvider.dispatcher), new RegisterTriggerTask(this, trigger, null)));
    }

    @DoNotInline
    @RequiresPermission
    @NotNull
    public k_2 registerWebSource(@NotNull WebSourceRequest request) {
        ParamChecks.checkNotNullParameter(request, "request");
        throw null;
    }

    @DoNotInline
    @RequiresPermission
    @NotNull
    public k_2 registerWebTrigger(@NotNull WebTriggerRequest request) {
        ParamChecks.checkNotNullParameter(request, "request");
        throw null;
    }
}
