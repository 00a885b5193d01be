package gr.fenlevio.mobileapp.android.helpers;

import com.google.android.gms.tasks.OnSuccessListener;

import functions.c_2;

/**
 * One success listener class serves many Firebase tasks, and kind picks the static handler. The
 * mapping is purely by number, so renumbering a case silently redirects every caller that uses it.
 * The constructor takes (kind, callback), unlike the failure listeners, which take kind last.
 */
public final class FirebaseSuccessRouter implements OnSuccessListener {
    public final int kind;
    public final c_2 callback;

    public FirebaseSuccessRouter(int i, c_2 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = this.kind;
        c_2 function1 = this.callback;
        // These numbers do not match FirebaseFailureRouter for the same operation. For example,
        // user-voted success is 3 here but its failure is 2 there, and game-document success is 7
        // against failure 5.
        switch (i) {
            case 0:
                FirebaseHelper$startNewGame$1.handleSuccess(function1, obj);
                return;
            case 1:
                PalermoHelper$showInAppReview$1.notifyTaskSuccess(function1, obj);
                return;
            case 2:
                FirebaseHelper.onKillPlayersFromSpecialActionSuccess(function1, obj);
                return;
            case 3:
                FirebaseHelper.onUserVotedSuccess(function1, obj);
                return;
            case 4:
                FirebaseHelper.onCreateNewGameSuccess(function1, obj);
                return;
            case 5:
                FirebaseHelper.onDeleteUserDocumentSuccess(function1, obj);
                return;
            case 6:
                FirebaseHelper.onGetFcmTokenSuccess(function1, obj);
                return;
            case 7:
                FirebaseHelper.onGetGameDocumentSuccess(function1, obj);
                return;
            case 8:
                FirebaseHelper.onSendResetPasswordEmailSuccess(function1, obj);
                return;
            case 9:
                FirebaseHelper.onGetUserWinsSuccess(function1, obj);
                return;
            case 10:
                FirebaseHelper.onGetUserGamesSuccess(function1, obj);
                return;
            case 11:
                FirebaseHelper.onStartNewGameSuccess(function1, obj);
                return;
            case 12:
                FirebaseHelper.onStartGameSuccess(function1, obj);
                return;
            case 13:
                FirebaseHelper.onKillPlayersAtNightSuccess(function1, obj);
                return;
            case 14:
                FirebaseHelper.onDeleteAuthUserSuccess(function1, obj);
                return;
            case 15:
                FirebaseHelper.onUpdateUserDocumentSuccess(function1, obj);
                return;
            case 16:
                FirebaseHelper.onCompleteGameSuccess(function1, obj);
                return;
            case 17:
                FirebaseHelper.onAddPlayerToGameSuccess(function1, obj);
                return;
            case 18:
                FirebaseHelper.onCreateUserDocumentSuccess(function1, obj);
                return;
            case 19:
                FirebaseHelper.onGetUserDocumentSuccess(function1, obj);
                return;
            case 20:
                FirebaseHelper.onFinishVotingSuccess(function1, obj);
                return;
            // Any kind outside 0 to 20, negatives included, reaches forwardSuccessResult rather
            // than raising an error.
            default:
                PalermoHelper.forwardSuccessResult(function1, obj);
                return;
        }
    }
}
