/*
 * Lets one OnFailureListener class serve many FirebaseHelper operations. The constructor fixes a
 * numeric kind, and onFailure forwards the exception, with the stored helper and callback
 * unchanged, to the static failure handler that kind selects. The numbering belongs to this switch
 * alone, and the same operation can carry a different number in FirebaseSuccessRouter, so each
 * call site must take its value from the matching switch.
 */
package gr.fenlevio.mobileapp.android.helpers;

import com.google.android.gms.tasks.OnFailureListener;

import functions.a_2;

public final class FirebaseFailureRouter implements OnFailureListener {
    /**
     * Selects the target handler: values 0 to 16 have their own case, and any other value falls
     * through to the finish-voting handler.
     */
    public final int kind;
    public final FirebaseHelper helper;
    public final a_2 callback;

    public FirebaseFailureRouter(FirebaseHelper helper, a_2 callback, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (kind) {
            case 0:
                // Kind 0 goes to the startNewGame inner class rather than to FirebaseHelper
                // itself, while kind 9 uses the separate onStartNewGameFailure handler.
                FirebaseHelper$startNewGame$1.handleFailure(helper, callback, exc);
                return;
            case 1:
                FirebaseHelper.onKillPlayersFromSpecialActionFailure(helper, callback, exc);
                return;
            case 2:
                FirebaseHelper.onUserVotedFailure(helper, callback, exc);
                return;
            case 3:
                FirebaseHelper.onCreateNewGameFailure(helper, callback, exc);
                return;
            case 4:
                FirebaseHelper.onDeleteUserDocumentFailure(helper, callback, exc);
                return;
            case 5:
                FirebaseHelper.onGetGameDocumentFailure(helper, callback, exc);
                return;
            case 6:
                FirebaseHelper.onSendResetPasswordEmailFailure(helper, callback, exc);
                return;
            case 7:
                FirebaseHelper.onGetUserWinsFailure(helper, callback, exc);
                return;
            case 8:
                FirebaseHelper.onGetUserGamesFailure(helper, callback, exc);
                return;
            case 9:
                FirebaseHelper.onStartNewGameFailure(helper, callback, exc);
                return;
            case 10:
                FirebaseHelper.onStartGameFailure(helper, callback, exc);
                return;
            case 11:
                FirebaseHelper.onKillPlayersAtNightFailure(helper, callback, exc);
                return;
            case 12:
                FirebaseHelper.onDeleteAuthUserFailure(helper, callback, exc);
                return;
            case 13:
                FirebaseHelper.onUpdateUserDocumentFailure(helper, callback, exc);
                return;
            case 14:
                FirebaseHelper.onCompleteGameFailure(helper, callback, exc);
                return;
            case 15:
                FirebaseHelper.onAddPlayerToGameFailure(helper, callback, exc);
                return;
            case 16:
                FirebaseHelper.onCreateUserDocumentFailure(helper, callback, exc);
                return;
            // This is the catch-all for 17 and also for any negative or out-of-range kind, so a
            // kind outside 0 to 16 lands here rather than raising an error.
            default:
                FirebaseHelper.onFinishVotingFailure(helper, callback, exc);
                return;
        }
    }
}
