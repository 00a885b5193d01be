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
 * One class fills three roles. Each method casts linkFlag and request to its own types, so callers
 * must build it for the method that will be invoked.
 */
public final class PendingTaskHandler implements OnSuccessListener, Continuation, SuccessContinuation {

    public final Object linkFlag;
    public final Object request;
    public final boolean force;

    public PendingTaskHandler(Object linkFlag, boolean force, Object request) {
        this.linkFlag = linkFlag;
        this.force = force;
        this.request = request;
    }

    public PendingTaskHandler(Context linkFlag, Intent request, boolean force) {
        this.linkFlag = linkFlag;
        this.request = request;
        this.force = force;
    }

    @Override
    public final void onSuccess(Object o) {
        // As a success listener, linkFlag must be a CredentialSignInHandler and request a
        // ProviderRequest. The final true is passed whatever the result holds.
        IdpSignInHandler flow = (CredentialSignInHandler) this.linkFlag;
        ProviderRequest provider = (ProviderRequest) this.request;
        AuthResult result = (AuthResult) o;

        flow.handleSuccess(this.force, provider.getProviderId(), result.U(), result.H(), true);
    }

    @Override
    public final Task then(Object o) {
        ConfigCache cache = (ConfigCache) this.linkFlag;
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
        Task persistenceTask = task;
        // If isModernPlatform is false, or the result is anything other than 402, the task passes
        // through unchanged.
        if (!Checks.isModernPlatform() || ((Integer) persistenceTask.getResult()).intValue() != 402) {
            return persistenceTask;
        }
        Task clearTask = ServiceStarter.start((Context) this.linkFlag, (Intent) this.request, this.force);
        return clearTask.continueWith(
            new InlineExecutor(17),
            new ResultMapper(12)
        );
    }
}
