/*
 * Starts a provider sign-in by calling g on a FirebaseAuth with the ProviderRequest built from the
 * input, after publishing a loading state. If the activity has flow parameters and
 * AnonymousUpgradeHelper.canUpgrade allows it, the sign-in runs on the helper's scratch auth. In
 * that case PendingTaskHandler with force false takes success and FailureForwarder code 7 takes
 * failure. Otherwise the given auth is used, with ResultSuccessListener kind 1 and
 * ProviderFailureListener kind 2.
 */
package auth.flow;

import android.app.Application;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

import app.parcel.AuthResource;
import auth.parcel.ProviderRequest;
import failures.FailureForwarder;
import handlers.ProviderFailureListener;
import upgrade.AnonymousUpgradeHelper;

public final class CredentialSignInHandler extends IdpSignInHandler {

    public CredentialSignInHandler(Application application) {
        super(application);
    }

    @Override
    public final void startSignIn(FirebaseAuth firebaseAuth, HelperActivityBase activity, String input) {
        setResult(AuthResource.loading());

        FlowParameters params = activity.n();
        ProviderRequest responseHelper = buildProvider(input, firebaseAuth);

        if (params != null) {
            AnonymousUpgradeHelper upgradeHelper = AnonymousUpgradeHelper.getInstance();
            if (AnonymousUpgradeHelper.canUpgrade(firebaseAuth, params)) {
                activity.m();
                AnonymousUpgradeHelper.getInstance().getScratchAuth(params).g(activity, responseHelper)
                        .addOnSuccessListener(new PendingTaskHandler(this, false, responseHelper))
                        .addOnFailureListener(new FailureForwarder(this, 7));
                // Returning here stops the plain sign-in below from starting a second time.
                return;
            }
        }

        activity.m();
        firebaseAuth.g(activity, responseHelper)
                .addOnSuccessListener(new ResultSuccessListener(this, responseHelper, 1))
                .addOnFailureListener(new ProviderFailureListener(2, this, responseHelper));
    }
}
