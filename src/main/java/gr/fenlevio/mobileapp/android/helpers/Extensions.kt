/*
 * Android-side helpers: Compose text and resource lookups that resolve moko colors and strings
 * against the current context, conversion of Firestore snapshots into Game and PalermoUser models,
 * Timestamp builders, and process kill and restart. toGame copies each scalar field directly, then
 * rebuilds the action, player and email lists, sorting actions by date and players by name. Each
 * player's character is looked up in Singleton.shared().characters, so that list must be loaded
 * before games are parsed or character stays null.
 */
package gr.fenlevio.mobileapp.android.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.StringResource
import gr.fenlevio.mobileapp.android.screens.home.HomeActivity
import gr.fenlevio.mobileapp.helpers.StringsKmm
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameAction
import gr.fenlevio.mobileapp.models.GameActionsEnum
import gr.fenlevio.mobileapp.models.GameDetails
import gr.fenlevio.mobileapp.models.GameMode
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.GameType
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import java.util.Calendar
import java.util.Date

/**
 * The returned style keeps all of the receiver's settings and only adds includeFontPadding = true
 * through the platform style.
 */
fun TextStyle.fixIssueWithPadding() = merge(
    TextStyle(
        platformStyle =
        PlatformTextStyle(includeFontPadding = true)
    )
)

fun Game.getDuration(): String? {
    val started = dateStarted
    if (started != null) {
        // dateStarted is epoch milliseconds, so this gives whole elapsed seconds; a start
        // 3,725,000 ms ago gives 3725 s, formatted as 01:02:05. Hours are not wrapped, so 100
        // hours or more prints three or more digits.
        val diff = (Timestamp(Date()).toDate().time - started) / 1000
        val hours = diff / 3600
        val minutes = diff / 60 % 60
        val seconds = diff % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
    // A game that has not started has no duration.
    return null
}

@Composable
fun getKmmColor(id: ColorResource): Color = colorResource(id.resourceId)

@Composable
@JvmName("getKmmColorOf")
fun ColorResource.getKmmColor(): Color = colorResource(resourceId)

val ColorResource.kmmColor: Color
    @Composable @JvmName("kmmColorOf") get() = colorResource(resourceId)

/**
 * The vararg arguments are passed to StringsKmm as a list, together with the context of the
 * current composition.
 */
@Composable
fun getKmmString(id: StringResource, vararg args: Any) =
    StringsKmm(LocalContext.current).get(id, args.toList())

@Composable
@JvmName("getKmmStringOf")
fun StringResource.getKmmString(vararg args: Any) = StringsKmm(LocalContext.current).get(this, args.toList())

/**
 * The document id becomes the game id, and fields that are missing or have the wrong type stay
 * null rather than failing.
 */
fun DocumentSnapshot.toGame(): Game {
    val gameID = id
    val game = Game(gameID)
    (get("details") as? HashMap<*, *>)?.let { map ->
        val details = GameDetails(map["platform"] as? String, map["version"] as? String)
        game.details = details
    }
    game.mainOrganiser = getString("mainOrganiser")
    game.nightOrganiser = getString("nightOrganiser")
    // Firestore returns integers as Long, so the round is narrowed to Int.
    game.gameRound = getLong("gameRound")?.toInt()
    game.gamePhase = GamePhase.getPhase(getString("gamePhase"))
    game.gameMode = GameMode.getMode(getString("gameMode"))
    game.gameType = GameType.getType(getString("gameType"))
    game.dateCreated = getTimestamp("dateCreated")?.toDate()?.time
    game.dateWillExpire = getTimestamp("dateWillExpire")?.toDate()?.time
    game.dateStarted = getTimestamp("dateStarted")?.toDate()?.time
    game.dateCompleted = getTimestamp("dateCompleted")?.toDate()?.time
    // A missing or non-boolean noMoreNights is read as false.
    game.noMoreNights = getBoolean("noMoreNights") ?: false
    game.winnerTeam = getString("winnerTeam")
    game.nextGameID = getString("nextGameID")
    game.duration = getString("duration")

    // Lists are always set to non-null, possibly empty.
    game.actions = ArrayList()
    val actionMaps = get("actions") as? MutableList<HashMap<String, Any>>

    if (actionMaps != null) {
        for (item in actionMaps) {
            val action = GameAction()
            // Each action entry is read key by key, so a missing key leaves only that property
            // null.
            action.action = GameActionsEnum.getGameAction(item["action"] as? String)
            action.date = (item["date"] as? Timestamp)?.toDate()?.time
            action.player = item["player"] as? String
            action.votedPlayer = item["votedPlayer"] as? String
            action.gameID = item["gameID"] as? String
            game.actions.add(action)
        }
    }
    // sortBy puts actions with a null date first and keeps stored order among equal dates.
    game.actions.sortBy { it.date }

    game.players = ArrayList()
    (get("players") as? HashMap<*, *>)?.let { map ->
        for ((key, value) in map) {
            val p = Player()
            // Unlike the other fields, the key and value are cast with as, so a non-string key or
            // non-map value throws ClassCastException instead of being skipped.
            val playerName: String = key as String
            p.name = playerName

            val playerDocMap = value as HashMap<String, Any>
            p.fcmToken = playerDocMap["fcmToken"] as? String
            p.alive = playerDocMap["alive"] as? Boolean
            p.deathReason = playerDocMap["deathReason"] as? String
            p.usedSpecialAction = playerDocMap["usedSpecialAction"] as? Boolean
            p.characterId = playerDocMap["characterId"] as? String
            p.character = Singleton.shared().characters?.find {
                it.id == p.characterId
            }
            p.email = playerDocMap["email"] as? String
            // A missing votes list becomes an empty list, so votes is never null.
            p.votes = playerDocMap["votes"] as? MutableList<String> ?: ArrayList()

            game.players.add(p)
        }
    }
    // Sorting by name gives a fixed order regardless of how the map iterates.
    game.players.sortBy { it.name }

    game.playerEmails = ArrayList()
    (get("playerEmails") as? MutableList<String>)?.let { list ->
        for (email in list) {
            game.playerEmails.add(email)
        }
    }

    game.winnerEmails = ArrayList()
    (get("winnerEmails") as? MutableList<String>)?.let { list ->
        for (email in list) {
            game.winnerEmails.add(email)
        }
    }

    return game
}

fun DocumentSnapshot.toUser(): PalermoUser {
    // Only name and bio are read from the user document.
    var p = PalermoUser(id)
    p.name = getString("name")
    p.bio = getString("bio")
    return p
}

fun getCurrentTimestamp(): Timestamp {
    return Timestamp(Calendar.getInstance().time)
}

fun getTimestampOneYearLater(): Timestamp {
    val cal = Calendar.getInstance()
    // The result is one calendar year after now, in the default time zone.
    cal.add(Calendar.YEAR, 1)
    return Timestamp(cal.time)
}

fun killApp() {
    Process.killProcess(Process.myPid())
}

fun Context?.restartApp() {
    val context = this
    // Only an Activity receiver finishes its task's activities before HomeActivity is started; a
    // null receiver starts nothing.
    if (context is Activity) context.finishAffinity()
    var intent = Intent(context, HomeActivity::class.java)
    context?.startActivity(intent)
}
