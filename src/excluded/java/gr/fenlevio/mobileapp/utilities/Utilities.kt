/*
 * Static helpers used by activities: they build Material alert dialogs (a basic one, an exit-game
 * confirmation, a single choice and a list of killed players), hide the soft keyboard, search
 * Player lists and Game data, compute minutes between dates, find the name tied to the device's
 * FCM token, run the Play in-app review flow and open WebViewActivity. Players are matched by name
 * in the list helpers and by FCM token in the name lookup. The review helper writes its progress
 * through SharedPrefsUtilities, which in turn decides when a review should be offered.
 */
package gr.fenlevio.mobileapp.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import gr.fenlevio.mobileapp.R
import gr.fenlevio.mobileapp.activities.WebViewActivity
import gr.fenlevio.mobileapp.adapters.PlayersAdapter
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.Player
import java.util.Date
import java.util.concurrent.TimeUnit

class Utilities {
    companion object {
        /**
         * Callback only for the positive button; the negative button is given a null listener, so
         * it just closes the dialog.
         */
        interface PositiveButtonListener {
            fun positiveButtonTapped()
        }

        fun showBasicAlert(
            activity: Activity,
            title: String? = null,
            message: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            cancelable: Boolean = true,
            positiveButtonAction: PositiveButtonListener?
        ) {
            MaterialAlertDialogBuilder(activity).apply {
                // The title is optional; with null, the dialog shows the message alone.
                title?.let {
                    this.setTitle(it)
                }
                this.setMessage(message)
                this.setCancelable(cancelable)
                this.setPositiveButton(positiveButtonText) { _, _ ->
                    positiveButtonAction?.positiveButtonTapped()
                }
                negativeButtonText?.let {
                    this.setNegativeButton(it, null)
                }
                this.show()
            }
        }

        fun hideKeyboard(activity: Activity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = activity.currentFocus
            // When nothing has focus, currentFocus is null and a null window token is passed.
            imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // Focus is read again after hiding the keyboard so that the focused view, if any, also
            // drops its focus.
            view = activity.currentFocus
            view?.clearFocus()
        }

        fun showAlertToExitGame(activity: AppCompatActivity) {
            showBasicAlert(activity,
                activity.getString(R.string.exit_game),
                activity.getString(R.string.sure_about_exit),
                activity.getString(R.string.exit),
                activity.getString(R.string.back_to_game),
                positiveButtonAction = object : PositiveButtonListener {
                    // Only the Exit button logs the "game_exited" event and finishes the activity;
                    // "back to game" just closes the dialog.
                    override fun positiveButtonTapped() {
                        FirebaseReporting.sendEvent(activity, "game_exited", null)
                        activity.finish()
                    }
                })
        }

        fun showAlertForSingleChoice(
            activity: Activity,
            title: String,
            positiveButtonText: String,
            negativeButtonText: String? = activity.getString(R.string.cancel),
            cancelable: Boolean = true,
            choices: ArrayList<String>,
            singleChoiceAlertListener: (Int) -> Unit
        ) {
            val choicesArray = getArrayOfStrings(choices)
            MaterialAlertDialogBuilder(activity).apply {
                this.setTitle(title)
                this.setCancelable(cancelable)
                // The index starts at 0 to match the item checked at first, so pressing the
                // positive button without tapping a choice reports 0. With an empty list, 0 is
                // still reported.
                var selectedItem = 0;
                this.setSingleChoiceItems(choicesArray, 0) { _, which ->
                    selectedItem = which
                }
                this.setPositiveButton(positiveButtonText) { _, _ ->
                    singleChoiceAlertListener(selectedItem)
                }
                negativeButtonText?.let {
                    this.setNegativeButton(it, null)
                }
                this.show()
            }
        }

        private fun getArrayOfStrings(choices: ArrayList<String>): Array<CharSequence> {
            // Converts the list to the CharSequence array that setSingleChoiceItems requires,
            // keeping the same order.
            return Array(choices.size) { index -> choices[index] as CharSequence }
        }

        fun showCustomDialogToShowKilledPlayers(
            activity: Activity,
            killedPlayers: ArrayList<Player>
        ) {
            val builder = MaterialAlertDialogBuilder(activity)
            val inflater = activity.layoutInflater
            val dialogView = inflater.inflate(R.layout.window_killed_players, null)
            val playersRecyclerView = dialogView.findViewById<RecyclerView>(R.id.killedPlayersRecyclerView)
            playersRecyclerView.layoutManager = LinearLayoutManager(activity)
            val playersAdapter =
                PlayersAdapter(activity, null, killedPlayers, true)
            playersRecyclerView.adapter = playersAdapter
            // Not cancelable, so only the OK button closes the dialog.
            builder.setCancelable(false)
                .setTitle(activity.getString(R.string.players_killed))
                .setView(dialogView)
                .setPositiveButton(R.string.ok, null)
            val dialog = builder.create()
            dialog.show()
        }

        fun thereIsAlivePlayerInTheGameWithCharacterID(game: Game, characterID: String): Boolean {
            game.players.forEach { player ->
                if (player.alive == true && player.character == characterID) {
                    return true
                }
            }
            return false
        }

        fun arrayContainsThePlayer(players: ArrayList<Player>, player: Player): Boolean {
            players.forEach {
                // Identity is the name alone, so different players with equal names count as the
                // same player.
                if (it.name == player.name) {
                    return true
                }
            }
            return false
        }

        fun removePlayerFromArrayIfExists(players: ArrayList<Player>, player: Player): ArrayList<Player> {
            var positionToRemove: Int? = null
            // The loop does not stop at the first match, so the last match wins and only one entry
            // is removed. For example, names [A, B, A] with A removed becomes [A, B]. The passed
            // list itself is changed and then returned.
            for (i in 0 until players.size) {
                if (players[i].name == player.name) {
                    positionToRemove = i
                }
            }
            positionToRemove?.let {
                players.removeAt(it)
            }
            return players
        }

        fun getMinutesBetweenDates(startDate: Date?, completeDate: Date?): Int? {
            startDate?.let { start ->
                completeDate?.let { end ->
                    val diff = end.time - start.time
                    return TimeUnit.MILLISECONDS.toMinutes(diff).toInt()
                }
            }
            return null
        }

        fun getNameFromGameWithFCMTokenIfExists(context: Context, game: Game): String? {
            // With no stored token, there is no name to find.
            val fcmToken = SharedPrefsUtilities.getFCMToken(context) ?: return null
            // The token must be non-empty and listed in the game's fcmTokens before the players
            // are searched; the first player with a matching token and a non-empty name is
            // returned.
            if (fcmToken.isNotEmpty() && game.fcmTokens.contains(fcmToken)) {
                game.players.forEach { player ->
                    if (player.fcmToken == fcmToken && !player.name.isNullOrEmpty()) {
                        return player.name
                    }
                }
            }
            return null
        }

        fun getArrayOfNamesFromPlayers(players: ArrayList<Player>): ArrayList<String> {
            return arrayListOf<String>().apply {
                players.forEach { player ->
                    this.add(player.name ?: "")
                }
            }
        }

        fun showInAppReview(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            val requestInfo = manager.requestReviewFlow()
            requestInfo.addOnSuccessListener { reviewInfo ->
                FirebaseReporting.sendEvent(activity, "in_app_review_appeared", null)
                // The prompt is recorded as shown before the flow is launched, so the two-month
                // wait restarts even if launching fails.
                SharedPrefsUtilities.inAppReviewWasShown(activity)
                val result = manager.launchReviewFlow(activity, reviewInfo)
                result.addOnSuccessListener {
                    // Success of the launch task is what marks the review as completed, which
                    // stops any later prompts.
                    SharedPrefsUtilities.inAppReviewCompleted(activity)
                }.addOnFailureListener { e ->
                    FirebaseReporting.sendNonFatalError(e)
                }
            }.addOnFailureListener { e ->
                FirebaseReporting.sendNonFatalError(e)
            }
        }

        fun openInAppBrowser(activity: Activity, title: String, url: String) {
            val intent = Intent(activity, WebViewActivity::class.java).apply {
                // The "TITLE" and "URL" keys are how WebViewActivity receives its title and page
                // address.
                this.putExtra("TITLE", title)
                this.putExtra("URL", url)
            }
            activity.startActivity(intent)
        }

    }
}
