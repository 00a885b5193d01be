package auth.flow;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;

import auth.parcel.ProviderRequest;
import checks.Checks;
import config.ConfigCache;
import config.ConfigSnapshot;
import executors.InlineExecutor;
import mapping.ResultMapper;
import messaging.ServiceStarter;

/**
 * One class fills three roles. Each method casts target and request to its own types, so callers
 * must build it for the method that will be invoked.
 */
public final class PendingTaskHandler implements OnSuccessListener, Continuation, SuccessContinuation {

    public final Object target;
    public final Object request;
    public final boolean force;

    public PendingTaskHandler(Object target, boolean force, Object request) {
        this.target = target;
        this.force = force;
        this.request = request;
    }

    public PendingTaskHandler(Context target, Intent request, boolean force) {
        this.target = target;
        this.request = request;
        this.force = force;
    }

    @Override
    public final void onSuccess(Object o) {
        // As a success listener, target must be a CredentialSignInHandler and request a
        // ProviderRequest. The final true is passed whatever the result holds.
        IdpSignInHandler flow = (CredentialSignInHandler) this.target;
        ProviderRequest provider = (ProviderRequest) this.request;
        AuthResult result = (AuthResult) o;

        flow.handleSuccess(this.force, provider.getProviderId(), result.U(), result.H(), true);
    }

    @Override
    public final Task then(Object o) {
        ConfigCache cache = (ConfigCache) this.target;
        ConfigSnapshot snapshot = (ConfigSnapshot) this.request;
        // The cache is replaced only when force is set, and the snapshot is returned either way.
        if (this.force) {
            // Locks on the cache so the assignment is visible to readers that synchronize on the
            // same object.
            synchronized (cache) {
                cache.cachedTask = Tasks.forResult(snapshot);
            }
        }
        return Tasks.forResult(snapshot);
    }

    @Override
    public final Object then(Task task) {
        // If isModernPlatform is false, or the result is anything other than 402, the task passes
        // through unchanged.
        if (!Checks.isModernPlatform() || ((Integer) task.getResult()).intValue() != 402) {
            return task;
        }
        Task clearTask = ServiceStarter.start((Context) this.target, (Intent) this.request, this.force);
        return clearTask.continueWith(
            new InlineExecutor(17),
            new ResultMapper(12)
        );
    }
}
