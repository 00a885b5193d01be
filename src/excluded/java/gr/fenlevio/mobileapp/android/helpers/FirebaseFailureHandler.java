package gr.fenlevio.mobileapp.android.helpers;

import com.google.android.gms.tasks.OnFailureListener;

import functions.c_2;

/**
 * Failure listener shared by two FirebaseHelper paths. kind 0 routes to onResultFailure, and every
 * other value routes to onResultQueryFailure.
 */
public final class FirebaseFailureHandler implements OnFailureListener {
    public final int kind;
    public final FirebaseHelper helper;
    public final c_2 callback;

    public FirebaseFailureHandler(FirebaseHelper helper, c_2 callback, int i) {
        this.kind = i;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        int i = this.kind;
        c_2 function1 = this.callback;
        FirebaseHelper firebaseHelper = this.helper;
        switch (i) {
            case 0:
                FirebaseHelper.onResultFailure(firebaseHelper, function1, exc);
                return;
            default:
                FirebaseHelper.onResultQueryFailure(firebaseHelper, function1, exc);
                return;
        }
    }
}
