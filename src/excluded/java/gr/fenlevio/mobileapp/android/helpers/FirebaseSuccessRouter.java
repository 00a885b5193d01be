/*
 * Dispatches a successful task result by a numeric kind fixed at construction, sending the result
 * and the stored callback to one static success handler. Unlike the failure routers, it holds no
 * FirebaseHelper, so each handler gets only the callback and the untyped result. Its kinds also
 * reach two PalermoHelper paths. Its numbering differs from FirebaseFailureRouter: the
 * kill-players-from-special-action task is 2 here but 1 there, so the success and failure
 * listeners for one task need separately chosen kinds.
 */
package gr.fenlevio.mobileapp.android.helpers;

import com.google.android.gms.tasks.OnSuccessListener;

import functions.c_2;

public final class FirebaseSuccessRouter implements OnSuccessListener {
    /**
     * Values 0 to 20 have their own cases, and everything else goes to
     * PalermoHelper.forwardSuccessResult.
     */
    public final int kind;
    public final c_2 callback;

    public FirebaseSuccessRouter(int kind, c_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                FirebaseHelper$startNewGame$1.handleSuccess(callback, result);
                return;
            case 1:
                PalermoHelper$showInAppReview$1.notifyTaskSuccess(callback, result);
                return;
            case 2:
                FirebaseHelper.onKillPlayersFromSpecialActionSuccess(callback, result);
                return;
            case 3:
                FirebaseHelper.onUserVotedSuccess(callback, result);
                return;
            case 4:
                FirebaseHelper.onCreateNewGameSuccess(callback, result);
                return;
            case 5:
                FirebaseHelper.onDeleteUserDocumentSuccess(callback, result);
                return;
            // Kinds 6 and 19 here have no counterpart in FirebaseFailureRouter's switch.
            case 6:
                FirebaseHelper.onGetFcmTokenSuccess(callback, result);
                return;
            case 7:
                FirebaseHelper.onGetGameDocumentSuccess(callback, result);
                return;
            case 8:
                FirebaseHelper.onSendResetPasswordEmailSuccess(callback, result);
                return;
            case 9:
                FirebaseHelper.onGetUserWinsSuccess(callback, result);
                return;
            case 10:
                FirebaseHelper.onGetUserGamesSuccess(callback, result);
                return;
            case 11:
                FirebaseHelper.onStartNewGameSuccess(callback, result);
                return;
            case 12:
                FirebaseHelper.onStartGameSuccess(callback, result);
                return;
            case 13:
                FirebaseHelper.onKillPlayersAtNightSuccess(callback, result);
                return;
            case 14:
                FirebaseHelper.onDeleteAuthUserSuccess(callback, result);
                return;
            case 15:
                FirebaseHelper.onUpdateUserDocumentSuccess(callback, result);
                return;
            case 16:
                FirebaseHelper.onCompleteGameSuccess(callback, result);
                return;
            case 17:
                FirebaseHelper.onAddPlayerToGameSuccess(callback, result);
                return;
            case 18:
                FirebaseHelper.onCreateUserDocumentSuccess(callback, result);
                return;
            case 19:
                FirebaseHelper.onGetUserDocumentSuccess(callback, result);
                return;
            case 20:
                FirebaseHelper.onFinishVotingSuccess(callback, result);
                return;
            // Any kind outside 0 to 20 lands here, including negative values.
            default:
                PalermoHelper.forwardSuccessResult(callback, result);
                return;
        }
    }
}
