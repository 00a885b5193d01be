/*
 * Stores small pieces of app state in one private SharedPreferences file whose name comes from a
 * string resource: the last game's id, name and save time, an FCM token, two one-time tooltip
 * flags, and in-app review bookkeeping. Each method opens that file by name on every call instead
 * of keeping a handle, so all readers and writers share the same store. Writes use apply(), which
 * updates the in-memory values at once and saves to disk in the background. For the review prompt,
 * inAppReviewWasShown and inAppReviewCompleted write timestamps and a flag, and
 * shouldShowInAppReview reads them back.
 */
package gr.fenlevio.mobileapp.utilities

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import gr.fenlevio.mobileapp.R
import java.util.Calendar

class SharedPrefsUtilities : AppCompatActivity() {
    companion object {
        private const val KEY_LAST_GAME_ID = "lastGameID"
        private const val KEY_LAST_GAME_NAME = "lastGameName"
        private const val KEY_LAST_GAME_DATE = "lastGameDate"
        private const val FCM_TOKEN = "fcmToken"
        private const val NEW_GAME_TOOLTIP_DID_SHOWN = "newGameToolTipDidShown"
        /**
         * Length of the window, in hours, during which the last saved game counts as recent for
         * userHaveRecentGame.
         */
        private const val hoursBeforeToShowAlertForPreviousGame = 5
        /**
         * Number of calendar months that must pass after the last review prompt before another is
         * allowed.
         */
        private const val monthsAfterNextInAppReview = 2
        private const val IN_APP_REVIEW_LAST_DATE_SHOWN = "inAppReviewLastDateShown"
        private const val IN_APP_REVIEW_MADE = "inAppReviewMade"
        private const val REWARDED_AD_TOOLTIP_DID_SHOWN = "rewardedAdToolTipDidShown"

        /**
         * Returns true while fewer than five hours have passed since
         * addGameDataToSharedPreferences last saved a game. For example, a game saved at 10:00
         * gives a cutoff of 15:00, so the result is true at 14:59 and false at 15:01.
         */
        fun userHaveRecentGame(activity: Activity): Boolean {
            val sharedPref = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            val calendarObject = Calendar.getInstance()
            // A missing date reads as 0, the epoch, and the epoch plus five hours is long past, so
            // the result is false when no game is stored or after resetGameID.
            calendarObject.timeInMillis = sharedPref.getLong(KEY_LAST_GAME_DATE, 0)
            calendarObject.add(
                Calendar.HOUR_OF_DAY,
                hoursBeforeToShowAlertForPreviousGame
            )
            val currentDateTimeStamp = Calendar.getInstance().timeInMillis
            return calendarObject.timeInMillis > currentDateTimeStamp
        }

        fun getLastGameID(activity: Activity): String? {
            val sharedPref = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            return sharedPref.getString(KEY_LAST_GAME_ID, null)
        }

        fun getLastGameName(activity: Activity): String? {
            val sharedPref = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            return sharedPref.getString(KEY_LAST_GAME_NAME, null)
        }

        fun addFCMToken(context: Context, token: String) {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            val editor = sharedPref.edit()
            editor.putString(FCM_TOKEN, token)
            editor.apply()
        }

        fun getFCMToken(context: Context): String? {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            return sharedPref.getString(FCM_TOKEN, null)
        }

        fun addGameDataToSharedPreferences(
            context: Context,
            lastGameID: String,
            lastGameName: String
        ) {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            // The three values share one editor, so a single apply() stores the time, id and name
            // together.
            with(sharedPref.edit()) {
                putLong(KEY_LAST_GAME_DATE, Calendar.getInstance().timeInMillis)
                putString(KEY_LAST_GAME_ID, lastGameID)
                putString(KEY_LAST_GAME_NAME, lastGameName)
                apply()
            }
        }

        fun resetGameID(activity: Activity) {
            val sharedPref = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            with(sharedPref.edit()) {
                // Only the date and id are removed; the name key stays, so getLastGameName can
                // still return it after a reset.
                remove(KEY_LAST_GAME_DATE)
                remove(KEY_LAST_GAME_ID)
                apply()
            }
        }

        fun shouldShowToolTipForNewGame(context: Context): Boolean {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            // The default of false makes the tooltip show on a fresh install until
            // toolTipForNewGameDidShown sets the flag.
            return !sharedPref.getBoolean(NEW_GAME_TOOLTIP_DID_SHOWN, false)
        }

        fun toolTipForNewGameDidShown(context: Context) {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            with(sharedPref.edit()) {
                putBoolean(NEW_GAME_TOOLTIP_DID_SHOWN, true)
                apply()
            }
        }

        fun shouldShowToolTipForRewardedAd(context: Context): Boolean {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            // Works the same way as the new-game tooltip, but with its own flag, so each tooltip
            // is shown once on its own schedule.
            return !sharedPref.getBoolean(REWARDED_AD_TOOLTIP_DID_SHOWN, false)
        }

        fun toolTipForRewardedAdDidShown(context: Context) {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            with(sharedPref.edit()) {
                putBoolean(REWARDED_AD_TOOLTIP_DID_SHOWN, true)
                apply()
            }
        }

        fun shouldShowInAppReview(activity: Activity): Boolean {
            // Once inAppReviewCompleted has set the flag, this returns false for good, whatever
            // the date.
            return !inAppReviewMade(activity) && monthsPassedFromLastInAppReview(activity)
        }

        private fun monthsPassedFromLastInAppReview(activity: Activity): Boolean {
            val sharedPref = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            val lastInAppReviewDateTimeStamp =
                sharedPref.getLong(IN_APP_REVIEW_LAST_DATE_SHOWN, 0)
            // Zero means no prompt has been recorded yet, so the user can be prompted at once.
            if (lastInAppReviewDateTimeStamp == 0L) {
                return true
            } else {
                val calendarObject = Calendar.getInstance()
                calendarObject.timeInMillis = lastInAppReviewDateTimeStamp
                // Adds calendar months, not a fixed number of days. A prompt on Dec 31 becomes Feb
                // 28, or Feb 29 in a leap year, because Calendar clamps the day to the end of the
                // month.
                calendarObject.add(Calendar.MONTH, monthsAfterNextInAppReview)
                val currentDateTimeStamp = Calendar.getInstance().timeInMillis
                // The comparison is strict, so exactly at the cutoff instant the result is still
                // false.
                return calendarObject.timeInMillis < currentDateTimeStamp
            }
        }

        private fun inAppReviewMade(activity: Activity): Boolean {
            val sharedPref = activity.getSharedPreferences(
                activity.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            )
            return sharedPref.getBoolean(IN_APP_REVIEW_MADE, false)
        }

        fun inAppReviewWasShown(context: Context) {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            with(sharedPref.edit()) {
                // Stamping the time when the prompt appears restarts the two-month wait, even if
                // the flow never completes.
                putLong(IN_APP_REVIEW_LAST_DATE_SHOWN, Calendar.getInstance().timeInMillis)
                apply()
            }
        }

        fun inAppReviewCompleted(context: Context) {
            val sharedPref = context.getSharedPreferences(
                context.getString(R.string.shared_preferences_file_name),
                Context.MODE_PRIVATE
            ) ?: return
            with(sharedPref.edit()) {
                putLong(IN_APP_REVIEW_LAST_DATE_SHOWN, Calendar.getInstance().timeInMillis)
                // The date is refreshed too, so the stored time always marks the most recent
                // prompt.
                putBoolean(IN_APP_REVIEW_MADE, true)
                apply()
            }
        }
    }
}
