/*
 * Connects the Android app to Firebase: FirebaseUI sign-in, Firebase Auth, user profiles in the
 * "users" collection keyed by email, shared game documents in "newGames", Analytics, Crashlytics,
 * Cloud Messaging tokens and Remote Config. Most methods are asynchronous and report only through
 * the callbacks they are given. On most failure paths the error first goes to sendNonFatalError
 * and then the failure callback runs. Game methods change one shared document through dotted field
 * paths such as players.<name>.alive and append log entries to its actions array.
 * startListenerForGameWithID streams that same document back, so a write from one device reaches
 * every listener. A game goes from createNewGame (INITIAL, round 0) through startGame (DAY, round
 * 1), voting, special-action kills and night kills, to completeGame, and startNewGame links a
 * fresh game to the old one through nextGameID.
 */
package gr.fenlevio.mobileapp.android.helpers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.firebase.ui.auth.AuthMethodPickerLayout
import com.firebase.ui.auth.AuthUI
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.AggregateSource
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import gr.fenlevio.mobileapp.SharedRes
import gr.fenlevio.mobileapp.android.BuildConfig
import gr.fenlevio.mobileapp.android.R
import gr.fenlevio.mobileapp.helpers.addCharacters
import gr.fenlevio.mobileapp.helpers.generateBase62GameID
import gr.fenlevio.mobileapp.helpers.getKmmStringResource
import gr.fenlevio.mobileapp.helpers.getMapForKilledPlayers
import gr.fenlevio.mobileapp.helpers.getWinningPlayersEmails
import gr.fenlevio.mobileapp.models.Configuration
import gr.fenlevio.mobileapp.models.DeathReasons
import gr.fenlevio.mobileapp.models.Game
import gr.fenlevio.mobileapp.models.GameActionsEnum
import gr.fenlevio.mobileapp.models.GameDetails
import gr.fenlevio.mobileapp.models.GamePhase
import gr.fenlevio.mobileapp.models.PalermoUser
import gr.fenlevio.mobileapp.models.Player
import gr.fenlevio.mobileapp.models.Singleton
import java.util.HashMap

/**
 * Holds no state. Each call goes straight to the Firebase singletons, so any number of instances
 * act the same.
 */
class FirebaseHelper {

    /**
     * Records the exception in Crashlytics as non-fatal and also logs it under a fixed tag. A null
     * message is logged as an empty string. Nearly every failure branch below calls this before it
     * runs its own failure callback.
     */
    fun sendNonFatalError(exception: Exception) {
        val crashlytics = Firebase.crashlytics
        crashlytics.recordException(exception)
        val nonFatalTitle = "Non Fatal Error"
        Log.e(nonFatalTitle, exception.message ?: "")
    }

    /**
     * The optional map is converted by toBundle. A null map therefore logs the event with an empty
     * bundle, and values of unsupported types are dropped rather than sent.
     */
    fun sendEvent(eventName: String, hashMap: HashMap<String, Any>?) {
        val firebaseAnalytics = Firebase.analytics
        val bundle = toBundle(hashMap)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Reads and possibly writes the user document inside one transaction keyed by email, so two
     * sign-ins for the same email cannot both create it. Firestore may rerun the block on
     * contention. A null or blank email returns at once, and neither callback runs.
     */
    fun createUserDocumentIfNewUser(
        email: String?,
        name: String?,
        onSuccess: (palermoUser: PalermoUser) -> Unit,
        onFailure: () -> Unit,
    ) {
        if (email.isNullOrBlank()) return
        val palermoUserDocumentReference = Firebase.firestore.collection("users").document(email)
        Firebase.firestore
            .runTransaction { transaction ->
                val snapshot = transaction.get(palermoUserDocumentReference)
                // An existing document is converted as stored and nothing is written, so a
                // returning user's saved name is not replaced by the sign-in name.
                if (snapshot.exists()) {
                    snapshot.toUser()
                } else {
                    val newUserHashMap = hashMapOf<String, Any?>().apply {
                        this["email"] = email
                        this["name"] = name
                        // creationDate is filled in by the server at commit. The PalermoUser built
                        // below is made locally, so it holds only email and name, not the
                        // timestamp.
                        this["creationDate"] = FieldValue.serverTimestamp()
                    }
                    transaction.set(palermoUserDocumentReference, newUserHashMap)
                    PalermoUser(email).apply {
                        this.name = name
                    }
                }
            }
            .addOnSuccessListener { palermoUser ->
                onSuccess(palermoUser)
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                // Reached when the transaction's read or write fails after any retries. The
                // document is then neither created nor returned.
                onFailure()
            }
    }

    /**
     * Builds, but does not launch, the FirebaseUI sign-in intent with Google and email/password
     * providers. The caller starts it and handles the result.
     */
    fun getLoginIntent(context: Context): Intent {
        // Choose authentication providers
        val providers = listOf(
            AuthUI.IdpConfig.GoogleBuilder().build(),
            AuthUI.IdpConfig.EmailBuilder().build()
        )

        val loginMainScreen = R.layout.login_main_screen
        // FirebaseUI binds its buttons and terms text to these ids, so each id must exist in
        // login_main_screen or the custom picker layout cannot be used.
        val layout = AuthMethodPickerLayout.Builder(loginMainScreen)
            .setGoogleButtonId(R.id.google_login_button)
            .setEmailButtonId(R.id.email_login_button)
            .setTosAndPrivacyPolicyId(R.id.terms_and_privacy_text)
            .build()


        val loginTheme = R.style.LoginTheme
        // The terms and privacy links come from shared string resources resolved with the given
        // context. Smart Lock is turned off, so credentials are neither saved nor offered
        // automatically.
        return AuthUI.getInstance()
            .createSignInIntentBuilder()
            .setAuthMethodPickerLayout(layout)
            .setAvailableProviders(providers)
            .setTheme(loginTheme)
            .setLogo(R.mipmap.app_logo_round)
            .setTosAndPrivacyPolicyUrls(
                getKmmStringResource(SharedRes.strings.terms_conditions_link).toString(
                    context
                ),
                getKmmStringResource(SharedRes.strings.privacy_policy_link).toString(
                    context
                )
            )
            .setIsSmartLockEnabled(false)
            .build()
    }

    /**
     * onCompletion runs whether sign-out succeeded or failed, and no error is reported here.
     */
    fun signOut(context: Context, onCompletion: () -> Unit) {
        AuthUI.getInstance()
            .signOut(context)
            .addOnCompleteListener { onCompletion() }
    }

    /**
     * A null or blank ID returns without calling onCompletion. Source.DEFAULT tries the server and
     * falls back to the local cache when offline. A missing document, a document with null data
     * and a failed read all yield null, so the caller cannot tell them apart.
     */
    fun getUserDocument(userID: String?, onCompletion: (palermoUser: PalermoUser?) -> Unit) {
        if (userID.isNullOrBlank()) return
        Firebase.firestore.collection("users").document(userID)
            .get(Source.DEFAULT)
            .addOnSuccessListener { documentSnapshot ->
                if (!documentSnapshot.exists() || documentSnapshot.data == null) {
                    onCompletion(null)
                } else {
                    onCompletion(documentSnapshot.toUser())
                }
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onCompletion(null)
            }
    }

    /**
     * Unlike getUserDocument, a blank ID calls onFailure instead of returning silently. update
     * changes only name and bio and keeps every other field. Firestore rejects update on a
     * document that does not exist, so that case also ends in onFailure.
     */
    fun updateUserDocument(
        userID: String?,
        newName: String,
        newBio: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (userID.isNullOrBlank()) {
            onFailure()
            return
        }
        val userHashMap = hashMapOf<String, Any>().apply {
            this["name"] = newName
            this["bio"] = newBio
        }
        Firebase.firestore.collection("users").document(userID)
            .update(userHashMap)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * Adds one player to an existing game in a single update, so the player entry, the email and
     * the JOINED_GAME action are all written or none are. Because update needs the document to
     * exist, an unknown game ID ends in onFailure.
     */
    fun addPlayerToGame(
        gameID: String,
        playerName: String,
        email: String?,
        fcmToken: String?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (playerName.isEmpty()) {
            sendNonFatalError(Exception("Empty playerName in addPlayerToGame"))
            onFailure.invoke()
            return
        }
        val firestore = Firebase.firestore

        val playerHashmap = Player(playerName, email, fcmToken).toHashMap()

        val actionsHashMap = HashMap<String, Any>()
        actionsHashMap["action"] = GameActionsEnum.JOINED_GAME.action
        actionsHashMap["date"] = getCurrentTimestamp()
        actionsHashMap["player"] = playerName

        val firestoreUpdateHashMap = HashMap<String, Any>()
        // The dotted path replaces only this player's entry inside the players map. Joining again
        // under a name that is already present overwrites that player's entry, including any
        // character or votes it held.
        firestoreUpdateHashMap["players.$playerName"] = playerHashmap
        // arrayUnion adds the email only if it is not already in playerEmails. A null email leaves
        // the field untouched, so that player's games do not count in getUserGames.
        email?.let { firestoreUpdateHashMap["playerEmails"] = FieldValue.arrayUnion(it) }
        // arrayUnion appends to actions instead of replacing the array, so entries from concurrent
        // writers are all kept.
        firestoreUpdateHashMap["actions"] = FieldValue.arrayUnion(actionsHashMap)

        firestore.collection("newGames").document(gameID)
            .update(firestoreUpdateHashMap)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * Streams the game document. The registration from addSnapshotListener is returned typed as
     * Any, and the caller must keep it to remove the listener. MetadataChanges.INCLUDE makes the
     * listener fire on metadata-only changes too, such as a local write becoming confirmed.
     */
    fun startListenerForGameWithID(
        gameID: String,
        onGameUpdated: (game: Game) -> Unit,
        onError: () -> Unit,
        onGameNotFound: () -> Unit
    ): Any {
        val firestore = Firebase.firestore
        return firestore.collection("newGames")
            .document(gameID)
            .addSnapshotListener(MetadataChanges.INCLUDE) { snapshot, error ->
                when {
                    // Errors are checked first. Firestore sends no further events to a listener
                    // after an error, so onError marks the end of updates from this registration.
                    error != null -> {
                        sendNonFatalError(error)
                        onError()
                        return@addSnapshotListener
                    }
                    // Snapshots that still hold local writes not yet confirmed by the server are
                    // skipped, so onGameUpdated sees only server-confirmed state. With INCLUDE,
                    // the confirmation arrives as another event that then reaches the branch
                    // below.
                    snapshot != null && snapshot.metadata.hasPendingWrites() -> {
                        return@addSnapshotListener
                    }
                    snapshot != null && snapshot.data != null -> onGameUpdated(
                        snapshot.toGame()
                    )
                    else -> {
                        // Reached when the snapshot is null or the document does not exist, for
                        // example a wrong ID or a deleted game.
                        sendNonFatalError(Exception("No document found when running snapshotListener."))
                        onGameNotFound()
                    }
                }
            }
    }

    /**
     * Writes a whole new game document under a generated base-62 ID, with the organiser as the
     * only player. onGameCreated receives that ID so the caller can share it and start listening.
     */
    fun createNewGame(
        organiserName: String,
        email: String?,
        fcmToken: String?,
        gameType: String?,
        gameMode: String,
        onGameCreated: (gameID: String) -> Unit,
        onGameFailed: () -> Unit
    ) {
        if (organiserName.isEmpty()) {
            sendNonFatalError(Exception("Empty playerName in createNewGame"))
            onGameFailed.invoke()
            return
        }

        val customGameID = generateBase62GameID()
        if (customGameID.isEmpty()) {
            sendNonFatalError(Exception("Custom GameID with Base62 is empty in createNewGame method."))
            onGameFailed.invoke()
            return
        }

        val firestore = Firebase.firestore

        val players = HashMap<String, Any>()
        // The organiser starts alive with an empty votes list. Character, death reason and
        // special-action fields stay null until startGame fills them.
        players[organiserName] = hashMapOf<String, Any?>().apply {
            this["fcmToken"] = fcmToken
            this["alive"] = true
            this["characterId"] = null
            this["deathReason"] = null
            this["usedSpecialAction"] = null
            this["email"] = email
            this["votes"] = arrayListOf<String>()
        }

        val playerEmails = mutableListOf<String>()
        // A null or empty email leaves playerEmails empty, so this game will not count toward
        // anyone in getUserGames.
        if (!email.isNullOrEmpty()) playerEmails.add(email)

        val currentTimestampHashMap = hashMapOf<String, Any?>().apply {
            this["action"] = GameActionsEnum.CREATED_GAME.action
            this["date"] = getCurrentTimestamp()
            this["player"] = organiserName
        }

        // The game starts in the INITIAL phase at round 0 with no night organiser. dateWillExpire
        // is set here and removed by startGame once play begins.
        val gameHashmap = hashMapOf<String, Any?>().apply {
            this["mainOrganiser"] = organiserName
            this["nightOrganiser"] = ""
            this["players"] = players
            this["gameMode"] = gameMode
            this["gamePhase"] = GamePhase.INITIAL.phase
            this["gameRound"] = 0
            this["gameType"] = gameType
            this["dateCreated"] = getCurrentTimestamp()
            this["dateWillExpire"] = getTimestampOneYearLater()
            this["playerEmails"] = playerEmails
            this["actions"] = arrayListOf(currentTimestampHashMap)
            this["details"] = GameDetails().toHashMap()
        }

        // set creates the document, or fully replaces one already at this ID.
        firestore.collection("newGames").document(customGameID)
            .set(gameHashmap)
            .addOnSuccessListener {
                onGameCreated.invoke(customGameID)
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onGameFailed.invoke()
            }
    }

    /**
     * Passes the current messaging token on success. On failure it reports the error and passes
     * null, so the callback always runs exactly once.
     */
    fun getFCMToken(onTokenRetrieved: (token: String?) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener {
                onTokenRetrieved(it)
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onTokenRetrieved(null)
            }
    }

    /**
     * Source.SERVER skips the local cache, so when offline this ends in onFailure rather than
     * returning a cached game. A missing document or one with null data goes to onGameNotFound.
     */
    fun getGameDocument(
        documentID: String,
        onGameFound: (game: Game) -> Unit,
        onGameNotFound: () -> Unit,
        onFailure: () -> Unit
    ) {
        Firebase.firestore.collection("newGames")
            .document(documentID)
            .get(Source.SERVER)
            .addOnSuccessListener { snapshot ->
                if (snapshot == null || !snapshot.exists() || snapshot.data == null) {
                    sendNonFatalError(Exception("No document found when fetching game."))
                    onGameNotFound()
                } else {
                    onGameFound(snapshot.toGame())
                }
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * Assigns characters on the in-memory game, then writes them in the same update that moves the
     * game to DAY, round 1. Other devices therefore see the roles and the phase change together.
     */
    fun startGame(
        playerName: String?,
        game: Game,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        if (game.gameID.isEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game.gameID}"))
            onFailure.invoke()
            return
        }

        // Looks up the character list for the current player count. A null result means no list
        // exists for that count, and the game is not started.
        val playersPerGame = Singleton.shared().getCharactersArrayForPlayers(
            playersNumber = game.players.size
        )

        if (playersPerGame == null) {
            sendNonFatalError(Exception("Players Per Game not found. GameID: ${game.gameID}"))
            onFailure.invoke()
            return
        }

        // This must run before the loop below, because the loop writes whatever characterId each
        // player holds after this call. The crazy chance is read from Singleton.
        game.addCharacters(
            playersPerGame = playersPerGame,
            crazyChance = Singleton.shared().addCrazyPossibility
        )

        val currentTimestampHashMap = hashMapOf<String, Any?>().apply {
            this["action"] = GameActionsEnum.STARTED_GAME.action
            this["date"] = getCurrentTimestamp()
            this["player"] = playerName
        }
        val firstDayHashMap = hashMapOf<String, Any?>().apply {
            this["action"] = GameActionsEnum.DAY_PHASE.action
            this["date"] = getCurrentTimestamp()
            this["player"] = playerName
        }

        val firestore = Firebase.firestore
        val dataToUpdate = hashMapOf<String, Any?>()

        // Each player is reset to alive, with an empty death reason and an unused special action.
        // Per-field paths leave email, token and votes as they were.
        game.players.forEach { player ->
            dataToUpdate["players.${player.name}.characterId"] = player.characterId
            dataToUpdate["players.${player.name}.alive"] = true
            dataToUpdate["players.${player.name}.deathReason"] = ""
            dataToUpdate["players.${player.name}.usedSpecialAction"] = false
        }
        dataToUpdate["gamePhase"] = GamePhase.DAY.phase
        dataToUpdate["gameRound"] = 1
        dataToUpdate["dateStarted"] = getCurrentTimestamp()
        // FieldValue.delete removes the field, so a started game no longer has an expiry date.
        dataToUpdate["dateWillExpire"] = FieldValue.delete()
        // STARTED_GAME and the first DAY_PHASE entry are appended together in one arrayUnion, in
        // that order.
        dataToUpdate["actions"] = FieldValue.arrayUnion(
            currentTimestampHashMap, firstDayHashMap
        )

        firestore.collection("newGames").document(game.gameID)
            .update(dataToUpdate)
            .addOnSuccessListener {
                onSuccess.invoke()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure.invoke()
            }
    }

    /**
     * Writes the deaths from a vote, the next phase and the matching log entries, all in one
     * update built from getMapForKilledPlayers.
     */
    fun finishVoting(
        playerName: String?,
        game: Game?,
        killedPlayers: List<Player?>,
        onFinished: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // A null game or an empty ID calls onFailure only if one was passed, since both callbacks
        // are optional.
        if (game == null || game?.gameID.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game?.gameID}"))
            onFailure?.invoke()
            return
        }

        // Null players are removed before the call. The code below reads the keys
        // "players.<name>.alive" and "gamePhase" from the returned map, so their format must match
        // what getMapForKilledPlayers produces.
        val dataToUpdate = getMapForKilledPlayers(
            game = game,
            killedPlayers = killedPlayers.filterNotNull().toMutableList(),
            deathReason = DeathReasons.VOTING_KILL
        )

        val actionList = mutableListOf<HashMap<String, Any?>>()
        val actionsHashMap = HashMap<String, Any?>()
        actionsHashMap["action"] = GameActionsEnum.FINISHED_VOTING.action
        actionsHashMap["date"] = getCurrentTimestamp()
        actionsHashMap["player"] = playerName
        actionList.add(actionsHashMap)

        // A player is logged as killed only when the map sets their alive field to false. Example:
        // with players A, B and C and only B killed, actions become FINISHED_VOTING,
        // KILLED_BY_VOTING for B, then one phase entry.
        game.players.forEach { player ->
            val isDead = dataToUpdate["players.${player.name}.alive"] == false
            if (isDead) {
                val killedByVotingHashMap = HashMap<String, Any?>()
                killedByVotingHashMap["action"] = GameActionsEnum.KILLED_BY_VOTING.action
                killedByVotingHashMap["date"] = getCurrentTimestamp()
                killedByVotingHashMap["player"] = player.name
                actionList.add(killedByVotingHashMap)
            }
        }

        val dayPhaseAgainHashMap = HashMap<String, Any?>()
        dayPhaseAgainHashMap["action"] = GameActionsEnum.DAY_PHASE_AGAIN.action
        dayPhaseAgainHashMap["date"] = getCurrentTimestamp()
        dayPhaseAgainHashMap["player"] = playerName

        val nightPhaseHashMap = HashMap<String, Any?>()
        nightPhaseHashMap["action"] = GameActionsEnum.NIGHT_PHASE.action
        nightPhaseHashMap["date"] = getCurrentTimestamp()
        nightPhaseHashMap["player"] = playerName

        // The phase entry follows the gamePhase written by the map. DAY adds DAY_PHASE_AGAIN and
        // NIGHT adds NIGHT_PHASE. Any other value, or no gamePhase key, adds no phase entry.
        when {
            dataToUpdate["gamePhase"] == GamePhase.DAY.phase -> {
                actionList.add(dayPhaseAgainHashMap)
            }
            dataToUpdate["gamePhase"] == GamePhase.NIGHT.phase -> {
                actionList.add(nightPhaseHashMap)
            }
        }
        // The spread passes each map as a separate argument, so each one becomes its own array
        // element instead of a single nested list.
        if (actionList.isNotEmpty()) dataToUpdate["actions"] = FieldValue.arrayUnion(*actionList.toTypedArray())

        val firestore = Firebase.firestore
        firestore.collection("newGames").document(game.gameID)
            .update(dataToUpdate)
            .addOnSuccessListener {
                onFinished?.invoke()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure?.invoke()
            }
    }

    /**
     * Records one voter's choice and a VOTED action, which also names the target, in one update.
     */
    fun userVoted(
        game: Game?,
        playerName: String?,
        playerNameVotedFor: String?,
        onFinished: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        if (game == null || game?.gameID.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game?.gameID}"))
            onFailure?.invoke()
            return
        }

        val voteHashMap = hashMapOf<String, Any?>()

        val currentTimestampHashMap = hashMapOf<String, Any?>().apply {
            this["action"] = GameActionsEnum.VOTED.action
            this["date"] = getCurrentTimestamp()
            this["player"] = playerName
            this["votedPlayer"] = playerNameVotedFor
        }

        // The vote is added to the chosen player and removed from every other player
        game.players.forEach { player ->
            val votes = if (player.name == playerNameVotedFor) FieldValue.arrayUnion(playerName) else FieldValue.arrayRemove(
                playerName
            )
            // Example: with players A, B and C, if A votes for B, B.votes gains A while A.votes
            // and C.votes lose A. A later vote therefore moves A's vote rather than adding a
            // second one. A target name that matches no player removes A's vote everywhere.
            voteHashMap["players.${player.name}.votes"] = votes
        }
        voteHashMap["actions"] = FieldValue.arrayUnion(currentTimestampHashMap)

        val firestore = Firebase.firestore
        firestore.collection("newGames").document(game.gameID)
            .update(voteHashMap)
            .addOnSuccessListener {
                onFinished?.invoke()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure?.invoke()
            }
    }

    /**
     * Writes the deaths caused by a special action under the given reason, and logs
     * USED_SPECIAL_ACTION for the acting player, in one update.
     */
    fun killPlayersFromSpecialAction(
        playerName: String?,
        game: Game?,
        killedPlayers: List<Player?>,
        deathReason: DeathReasons,
        onFinished: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        if (game == null || game?.gameID.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game?.gameID}"))
            onFailure?.invoke()
            return
        }

        val dataToUpdate = getMapForKilledPlayers(
            game = game,
            killedPlayers = killedPlayers.filterNotNull().toMutableList(),
            deathReason = deathReason
        )

        val actionList = mutableListOf<HashMap<String, Any?>>()
        val actionsHashMap = HashMap<String, Any?>()
        actionsHashMap["action"] = GameActionsEnum.USED_SPECIAL_ACTION.action
        actionsHashMap["date"] = getCurrentTimestamp()
        actionsHashMap["player"] = playerName
        actionList.add(actionsHashMap)

        // Only the soldier, bomber and sick reasons map to a per-victim log entry. For any other
        // reason the deaths are still written, but only USED_SPECIAL_ACTION is logged.
        var actionType: String? = null
        when (deathReason) {
            DeathReasons.KILLED_BY_SOLDIER -> actionType =
                GameActionsEnum.KILLED_BY_SOLDIER.action
            DeathReasons.KILLED_BY_BOMBER -> actionType =
                GameActionsEnum.KILLED_BY_BOMBER.action
            DeathReasons.KILLED_BY_SICK -> actionType = GameActionsEnum.KILLED_BY_SICK.action
            else -> actionType = null
        }
        if (actionType != null) {
            game.players.forEach { player ->
                val isDead = dataToUpdate["players.${player.name}.alive"] == false
                if (isDead) {
                    val killedBySpecialActionHashMap = HashMap<String, Any?>()
                    killedBySpecialActionHashMap["action"] = actionType
                    killedBySpecialActionHashMap["date"] = getCurrentTimestamp()
                    killedBySpecialActionHashMap["player"] = player.name
                    actionList.add(killedBySpecialActionHashMap)
                }
            }
        }

        if (actionList.isNotEmpty()) dataToUpdate["actions"] = FieldValue.arrayUnion(*actionList.toTypedArray())

        val firestore = Firebase.firestore
        firestore.collection("newGames").document(game.gameID)
            .update(dataToUpdate)
            .addOnSuccessListener {
                onFinished?.invoke()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure?.invoke()
            }
    }

    /**
     * Applies the night's victims with the NIGHT_KILL reason and logs COMPLETED_NIGHT_STORY, one
     * KILLED_BY_KILLERS entry per victim, and then DAY_PHASE.
     */
    fun killPlayersAtNight(
        playerName: String?,
        game: Game?,
        killedPlayers: List<Player?>,
        onFinished: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        if (game == null || game?.gameID.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game?.gameID}"))
            onFailure?.invoke()
            return
        }

        val dataToUpdate =
            getMapForKilledPlayers(game = game, killedPlayers = killedPlayers.filterNotNull().toMutableList(), deathReason = DeathReasons.NIGHT_KILL)

        val actionList = mutableListOf<HashMap<String, Any?>>()
        val actionsNightStoryHashMap = HashMap<String, Any?>()
        actionsNightStoryHashMap["action"] = GameActionsEnum.COMPLETED_NIGHT_STORY.action
        actionsNightStoryHashMap["date"] = getCurrentTimestamp()
        actionsNightStoryHashMap["player"] = playerName
        actionList.add(actionsNightStoryHashMap)

        game.players.forEach { player ->
            val isDead = dataToUpdate["players.${player.name}.alive"] == false
            if (isDead) {
                val killedHashMap = HashMap<String, Any?>()
                killedHashMap["action"] = GameActionsEnum.KILLED_BY_KILLERS.action
                killedHashMap["date"] = getCurrentTimestamp()
                killedHashMap["player"] = player.name
                actionList.add(killedHashMap)
            }
        }

        val dayPhaseHashMap = HashMap<String, Any?>()
        dayPhaseHashMap["action"] = GameActionsEnum.DAY_PHASE.action
        dayPhaseHashMap["date"] = getCurrentTimestamp()
        dayPhaseHashMap["player"] = playerName
        // Unlike finishVoting, the DAY_PHASE entry is added whatever gamePhase the map holds.
        actionList.add(dayPhaseHashMap)

        if (actionList.isNotEmpty()) dataToUpdate["actions"] = FieldValue.arrayUnion(*actionList.toTypedArray())

        val firestore = Firebase.firestore
        firestore.collection("newGames").document(game.gameID)
            .update(dataToUpdate)
            .addOnSuccessListener {
                onFinished?.invoke()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure?.invoke()
            }
    }

    /**
     * Creates a new game with the players of [game], then writes its ID as nextGameID on [game], so
     * every device listening to the old game follows it.
     * @param playerName Name of the player that asked for the new game.
     * @param game The game whose players are copied into the new game.
     */
    fun startNewGame(
        playerName: String?,
        game: Game?,
        gameType: String?,
        gameMode: String,
        onNewGameCreated: ((newGameID: String) -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // Unlike the other game methods, an empty playerName is rejected here before any write.
        if (playerName.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty playerName in startNewGame"))
            onFailure?.invoke()
            return
        }
        if (game == null || game?.gameID.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game?.gameID}"))
            onFailure?.invoke()
            return
        }
        val newCustomGameID = generateBase62GameID()
        if (newCustomGameID.isEmpty()) {
            sendNonFatalError(Exception("Custom GameID with Base62 is empty in startNewGame method."))
            onFailure?.invoke()
            return
        }
        val firestore = Firebase.firestore
        // Players are rebuilt from name, email and token alone, so characters, deaths and votes
        // from the old game do not carry over. Players with a null or empty name are left out.
        val players = hashMapOf<String, Any>().also { playersHashMap ->
            game.players.forEach { player ->
                val name = player.name
                if (name.isNullOrEmpty()) return@forEach
                playersHashMap[player.name ?: ""] = Player(
                    name, player.email, player.fcmToken
                ).toHashMap()
            }
        }

        val currentTimestampHashMap = hashMapOf<String, Any?>().apply {
            this["action"] = GameActionsEnum.CREATED_FROM_PREVIOUS_GAME.action
            this["date"] = getCurrentTimestamp()
            this["player"] = playerName
            this["gameID"] = game.gameID
        }

        val gameHashmap = hashMapOf<String, Any?>().apply {
            // The main organiser is copied from the old game rather than set to playerName.
            // playerEmails is copied as a whole, so it keeps emails even of players left out
            // above.
            this["mainOrganiser"] = game.mainOrganiser
            this["nightOrganiser"] = ""
            this["players"] = players
            this["gameMode"] = gameMode
            this["gamePhase"] = GamePhase.INITIAL.phase
            this["gameRound"] = 0
            this["gameType"] = gameType
            this["dateCreated"] = getCurrentTimestamp()
            this["dateWillExpire"] = getTimestampOneYearLater()
            this["playerEmails"] = game.playerEmails
            this["actions"] = arrayListOf(currentTimestampHashMap)
            this["details"] = GameDetails().toHashMap()
        }

        // These are two separate writes: the new game is created first, and the old one is linked
        // only after that succeeds. If the link fails, the new game still exists but onFailure
        // runs and listeners on the old game never receive nextGameID.
        firestore.collection("newGames").document(newCustomGameID)
            .set(gameHashmap)
            .addOnSuccessListener {
                // Link the previous game to the new one and record the action
                firestore.collection("newGames").document(game.gameID)
                    .update(
                        hashMapOf(
                            "nextGameID" to newCustomGameID,
                            "actions" to FieldValue.arrayUnion(
                                hashMapOf(
                                    "action" to GameActionsEnum.STARTED_NEW_GAME.action,
                                    "date" to getCurrentTimestamp(),
                                    "player" to playerName,
                                    "gameID" to newCustomGameID
                                )
                            )
                        )
                    )
                    .addOnSuccessListener { onNewGameCreated?.invoke(newCustomGameID) }
                    .addOnFailureListener { exception ->
                        sendNonFatalError(exception)
                        onFailure?.invoke()
                    }
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure?.invoke()
            }
    }

    /**
     * useAppLanguage sets Firebase Auth to the device's language, so the reset email is sent in
     * that language.
     */
    fun sendResetPasswordEmail(
        email: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        Firebase.auth.useAppLanguage()
        Firebase.auth.sendPasswordResetEmail(email)
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * Marks the game COMPLETED and stores the winning team and winnerEmails in one update.
     * getUserGames and getUserWins count completed games through these fields.
     */
    fun completeGame(
        playerName: String?,
        game: Game?,
        winningTeam: String?,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
    ) {
        if (game == null || game?.gameID.isNullOrEmpty()) {
            sendNonFatalError(Exception("Empty GameID: ${game?.gameID}"))
            onFailure?.invoke()
            return
        }

        val currentTimestampHashMap = hashMapOf<String, Any?>().apply {
            this["action"] = GameActionsEnum.COMPLETED_GAME.action
            this["date"] = getCurrentTimestamp()
            this["player"] = playerName
        }

        val winningHashMap = hashMapOf<String, Any?>().apply {
            this["gamePhase"] = GamePhase.COMPLETED.phase
            this["winnerTeam"] = winningTeam
            // dateCompleted is set by the server. The action date uses getCurrentTimestamp, and
            // duration comes from the in-memory game.
            this["dateCompleted"] = FieldValue.serverTimestamp()
            this["duration"] = game.getDuration()
            this["winnerEmails"] = getWinningPlayersEmails(
                players = game.players,
                winnerTeam = winningTeam
            )
            this["actions"] = FieldValue.arrayUnion(currentTimestampHashMap)
        }

        Firebase.firestore.collection("newGames").document(game.gameID)
            .update(winningHashMap)
            .addOnSuccessListener {
                onSuccess?.invoke()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure?.invoke()
            }
    }

    /**
     * Counts completed games whose playerEmails contains the email. The count is aggregated on the
     * server without downloading documents, so it needs a connection and fails offline.
     */
    fun getUserGames(
        userEmail: String,
        onSuccess: (gamesCount: Long) -> Unit,
        onFailure: () -> Unit,
    ) {
        Firebase.firestore.collection("newGames")
            .whereArrayContains("playerEmails", userEmail)
            .whereEqualTo("gamePhase", GamePhase.COMPLETED.phase)
            .count()
            .get(AggregateSource.SERVER)
            .addOnSuccessListener { snapshot ->
                onSuccess(snapshot.count)
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * Same count as getUserGames, but on winnerEmails, which only completeGame writes.
     */
    fun getUserWins(
        userEmail: String,
        onSuccess: (winsCount: Long) -> Unit,
        onFailure: () -> Unit,
    ) {
        Firebase.firestore.collection("newGames")
            .whereArrayContains("winnerEmails", userEmail)
            .whereEqualTo("gamePhase", GamePhase.COMPLETED.phase)
            .count()
            .get(AggregateSource.SERVER)
            .addOnSuccessListener { snapshot ->
                onSuccess(snapshot.count)
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * The callback runs after fetchAndActivate whether or not it succeeded. After a failure, the
     * value comes from the last activated config or from the XML defaults.
     */
    fun fetchRemoteConfig(onRemoteConfigFetched: ((Configuration?) -> Unit)) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = BuildConfig.RemoteConfigMinimumFetchInterval
        }
        remoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                task.exception?.let { sendNonFatalError(it) }
                // The "configuration" string is parsed by Configuration.transformFromString, and
                // its result, possibly null, is passed on unchanged.
                val configurationString = remoteConfig.getString("configuration")
                onRemoteConfigFetched(Configuration().transformFromString(configurationString))
            }
    }

    /**
     * Deletes the user's profile document. Deleting a document that does not exist still succeeds
     * in Firestore.
     */
    private fun deleteUserDocument(email: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        Firebase.firestore.collection("users").document(email)
            .delete()
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { exception ->
                sendNonFatalError(exception)
                onFailure()
            }
    }

    /**
     * Deletes the Firebase Auth account. Firebase can reject this when the sign-in is not recent,
     * and that case ends in onFailure.
     */
    private fun deleteAuthUser(user: FirebaseUser, onSuccess: () -> Unit, onFailure: () -> Unit) {
        user.delete()
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { error ->
                sendNonFatalError(error)
                onFailure()
            }
    }

    /**
     * Deletes the profile document first and the Auth account only after that succeeds. If the
     * document deletion fails, the account is kept. If the account deletion fails, the document is
     * already gone. With no signed-in user or no email, it returns without calling either
     * callback.
     */
    fun deleteAccount(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val user = Firebase.auth.currentUser
        val email = user?.email
        if (user == null || email == null) return
        deleteUserDocument(
            email = email,
            onSuccess = {
                deleteAuthUser(
                    user = user,
                    onSuccess = onSuccess,
                    onFailure = onFailure
                )
            },
            onFailure = { onFailure() }
        )
    }

    /**
     * Copies only String, Long, Int, Boolean, Float and Char values. Values of any other type,
     * such as Double or lists, are skipped without notice, and a null map gives an empty bundle.
     */
    private fun toBundle(hashMap: HashMap<String, Any>?): Bundle {
        val bundle = Bundle()
        hashMap?.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Long -> bundle.putLong(key, value)
                is Int -> bundle.putInt(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Float -> bundle.putFloat(key, value)
                is Char -> bundle.putChar(key, value)
            }
        }
        return bundle
    }
}
