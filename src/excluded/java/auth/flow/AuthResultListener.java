/*
 * Connects a sign-in task to AnonymousSignInHandler. A failure becomes a failure resource. A
 * success becomes a success resource holding a user with provider "anonymous", whose new-user flag
 * is copied from result.G().c. Separate instances are added as the success and failure listener,
 * and a task completes only one way.
 */
package auth.flow;

import com.firebase.ui.auth.data.model.User;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;

import app.parcel.AuthResource;
import response.UserResponseBuilder;

public final class AuthResultListener implements OnSuccessListener, OnFailureListener {

    public final AnonymousSignInHandler handler;

    public AuthResultListener(AnonymousSignInHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Exception e) {
        AuthResource resource = AuthResource.failure(e);
        handler.setResult(resource);
    }

    @Override
    public final void onSuccess(Object o) {
        AuthResult result = (AuthResult) o;
        boolean isNewUser = result.G().c;
        UserResponseBuilder responseBuilder =
                new UserResponseBuilder(new User("anonymous", null, null, null, null));
        responseBuilder.newUser = isNewUser;
        handler.setResult(AuthResource.success(responseBuilder.build()));
    }
}
