/*
 * Runs Facebook login for the sign-in flow. init builds the read-permission list from the provider
 * config and registers the callback. startSignIn launches the login with that list, and
 * onActivityResult forwards activity results to the CallbackManager so the registered callback can
 * receive them. init must run before startSignIn, since permissions stays null until then, and
 * onCleared unregisters the callback.
 */
package auth.flow;

import android.app.Application;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.WebDialog;
import com.facebook.login.LoginManager;
import com.firebase.ui.auth.AuthUI$IdpConfig;
import com.firebase.ui.auth.ui.HelperActivityBase;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FacebookSignInHandler extends ProviderSignInBase {
    public ArrayList<String> permissions;
    public final FacebookCallback callback = new FacebookLoginCallback();
    public final CallbackManager callbackManager = CallbackManager.Factory.create();

    public FacebookSignInHandler(Application application) {
        super(application);
    }

    @Override
    public final void init() {
        List<String> configuredPermissions =
                (((AuthUI$IdpConfig) getArguments()).b().getStringArrayList("extra_facebook_permissions"));
        // A missing list starts empty, and a configured list is copied, so the additions below
        // never change the config's own list.
        ArrayList<String> permissionList = configuredPermissions == null
                ? new ArrayList<>(Collections.emptyList())
                : new ArrayList<>(configuredPermissions);

        // email and public_profile are always requested and appended only if absent, so
        // [user_friends] becomes [user_friends, email, public_profile] and no entry is duplicated.
        if (!permissionList.contains("email")) {
            permissionList.add("email");
        }
        if (!permissionList.contains("public_profile")) {
            permissionList.add("public_profile");
        }
        permissions = permissionList;

        // Register a callback with Facebook
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public final void startSignIn(FirebaseAuth firebaseAuth,
            HelperActivityBase activity, String providerId) {
        WebDialog.setWebDialogTheme(activity.n().d);
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent data) {
        this.callbackManager.onActivityResult(requestCode, responseCode, data);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        LoginManager.getInstance().unregisterCallback(this.callbackManager);
    }
}
