/*
 * One object serves two roles: as a task failure listener it forwards the exception to one of two
 * review-failure handlers by kind, and as a reward listener it reports an earned reward.
 */
package gr.fenlevio.mobileapp.android.helpers;

import com.google.android.gms.internal.ads.zzbwq;
import com.google.android.gms.tasks.OnFailureListener;

import functions.a_2;

public final class PalermoAdListener implements OnFailureListener, p8.s_2 {
    public final int kind;
    /**
     * Each path casts this differently, to a_2 for failure and to hj.s_2 for the reward, so a
     * target built for one path throws ClassCastException if the other path fires.
     */
    public final Object target;

    public PalermoAdListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        a_2 callback = (a_2) this.target;
        switch (kind) {
            case 0:
                PalermoHelper$showInAppReview$1.notifyTaskFailure(callback, exc);
                return;
            default:
                PalermoHelper.handleReviewFailure(callback, exc);
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(j9.b_2 rewardItem) {
        PalermoHelper$loadRewardedAd$1.markRewardEarned((hj.s_2) this.target, (zzbwq) rewardItem);
    }
}
