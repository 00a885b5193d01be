/*
 * Signs the user in anonymously for the Firebase app named in the flow parameters and reports the
 * outcome through setResult. init must run before startSignIn, because startSignIn reads the auth
 * field that init sets and ignores its own FirebaseAuth argument. startSignIn first publishes a
 * loading state. It then either wraps the existing current user in an already-finished task or
 * starts a new task through the auth's e member. In both cases AuthResultListener turns the task's
 * success or failure into the final result.
 */
package auth.flow;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.internal.zzac;
import com.google.firebase.auth.internal.zzw;

import accounts.AuthClient;
import app.parcel.AuthResource;
import authcore.SignInCallback;
import core.AppRegistry;

public final class AnonymousSignInHandler extends ProviderSignInBase {

    public FirebaseAuth auth;

    public AnonymousSignInHandler(Application app) {
        super(app);
    }

    @Override
    public final void init() {
        String appName = ((FlowParameters) this.arguments).a;

        auth = AuthClient.getInstance(AppRegistry.get(appName)).auth;
    }

    /**
     * No activity is launched by this handler, so there is no result to handle.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public final void startSignIn(FirebaseAuth unused, HelperActivityBase activity, String providerId) {
        setResult(AuthResource.loading());

        FirebaseAuth firebaseAuth = auth;
        FirebaseUser currentUser = firebaseAuth.f;
        Task task;

        if (currentUser != null && currentUser.p0()) {
            // User is already signed in
            zzac firebaseUser = (zzac) firebaseAuth.f;
            firebaseUser.y = false;
            task = Tasks.forResult(new zzw(firebaseUser));
        } else {
            SignInCallback callback = new SignInCallback(firebaseAuth);
            String tenantId = firebaseAuth.k;
            task = firebaseAuth.e.zza(firebaseAuth.a, callback, tenantId);
        }

        task.addOnSuccessListener(new AuthResultListener(this))
            .addOnFailureListener(new AuthResultListener(this));
    }
}
