/*
 * Adapts a Play services task failure to one of two static FirebaseHelper handlers, chosen by the
 * kind fixed at construction, and passes the stored helper and callback along with the exception.
 */
package gr.fenlevio.mobileapp.android.helpers;

import com.google.android.gms.tasks.OnFailureListener;

import functions.c_2;

public final class FirebaseFailureHandler implements OnFailureListener {
    public final int kind;
    public final FirebaseHelper helper;
    public final c_2 callback;

    public FirebaseFailureHandler(FirebaseHelper helper, c_2 callback, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Only kind 0 is special; every other value, negatives included, reaches the query
        // handler.
        switch (kind) {
            case 0:
                FirebaseHelper.onResultFailure(helper, callback, exc);
                return;
            default:
                FirebaseHelper.onResultQueryFailure(helper, callback, exc);
                return;
        }
    }
}
