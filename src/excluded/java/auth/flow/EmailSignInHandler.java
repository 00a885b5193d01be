/*
 * Passes email sign-in to EmailActivity, started with request code 106 and the activity's flow
 * parameters, and turns the intent it returns into a result. onActivityResult ignores result code
 * 5 and every other request code. Otherwise IdpResponse.c parses the intent: a null gives failure
 * with AuthError(0), anything else gives success with that response.
 */
package auth.flow;

import android.app.Application;
import android.content.Intent;

import com.firebase.ui.auth.IdpResponse;
import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.firebase.ui.auth.ui.email.EmailActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.parcel.AuthError;
import app.parcel.AuthResource;

public final class EmailSignInHandler extends ProviderSignInBase {

    public EmailSignInHandler(Application application) {
        super(application);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != 5) {
            if (requestCode == 106) {
                IdpResponse response = IdpResponse.c(data);
                if (response == null) {
                    setResult(AuthResource.failure(new AuthError(0)));
                } else {
                    setResult(AuthResource.success(response));
                }
            }
        }
    }

    @Override
    public final void startSignIn(FirebaseAuth unused, HelperActivityBase activity, String providerId) {
        FlowParameters parameters = activity.n();
        // Unlike the other handlers, no loading state is published here; the result arrives only
        // through onActivityResult.
        activity.startActivityForResult(HelperActivityBase.k(activity, EmailActivity.class, parameters), 106);
    }
}
