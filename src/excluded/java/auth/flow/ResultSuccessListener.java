/*
 * Forwards a successful sign-in AuthResult to the handler's handleSuccess with the request's
 * provider id, false as the first argument and result.G().c as the last.
 */
package auth.flow;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

import auth.parcel.ProviderRequest;

/**
 * Passes a successful provider sign-in on to the handler.
 */
public final class ResultSuccessListener implements OnSuccessListener {
    public final int kind;
    public final IdpSignInHandler flow;
    public final ProviderRequest request;

    public ResultSuccessListener(IdpSignInHandler flow, ProviderRequest request, int kind) {
        this.kind = kind;
        this.flow = flow;
        this.request = request;
    }

    @Override
    public final void onSuccess(Object o) {
        // Both branches make the same call, so kind does not change behavior;
        // CredentialSignInHandler creates this listener with kind 1.
        switch (this.kind) {
            case 0: {
                AuthResult result = (AuthResult) o;
                this.flow.handleSuccess(false, this.request.getProviderId(), result.U(), result.H(), result.G().c);
                return;
            }
            default: {
                AuthResult result = (AuthResult) o;
                this.flow.handleSuccess(false, this.request.getProviderId(), result.U(), result.H(), result.G().c);
                return;
            }
        }
    }
}
