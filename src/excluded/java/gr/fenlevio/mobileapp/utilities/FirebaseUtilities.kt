/*
 * Wraps the Firebase calls the game relies on: fetching the messaging token, and creating,
 * reading, joining, watching and updating documents in the "games" collection. Each method finds
 * its document by ID and returns results only through callbacks, because every Firestore call here
 * is asynchronous. Failures are sent to FirebaseReporting.sendNonFatalError before any caller
 * failure callback runs. The ID that createNewGame passes back is the one the other methods take
 * as documentID, gameID, id or game.gameID.
 */
package gr.fenlevio.mobileapp.utilities

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import gr.fenlevio.mobileapp.models.Game

class FirebaseUtilities {
    companion object {

        /**
         * When the task fails, onTokenRetrieved is never called, so a caller waiting on it gets no
         * signal.
         */
        fun getFCMToken(onTokenRetrieved: (String) -> Unit) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    task.exception?.let { e ->
                        FirebaseReporting.sendNonFatalError(e)
                    }
                    return@addOnCompleteListener
                }

                val token = task.result
                onTokenRetrieved(token)
            }
        }

        fun createNewGame(
            gameMap: Map<String, Any>,
            successListener: OnSuccessListener<String>,
            failureListener: OnFailureListener
        ) {
            val firestore = Firebase.firestore
            val collectionReference = firestore.collection("games")
            // add stores the map under a generated document ID, and that ID is what the success
            // listener receives.
            collectionReference.add(gameMap)
                .addOnSuccessListener { documentReference ->
                    successListener.onSuccess(documentReference.id)
                }
                .addOnFailureListener { e ->
                    FirebaseReporting.sendNonFatalError(e)
                    failureListener.onFailure(e)
                }
        }

        fun getGameDocument(
            documentID: String,
            successListener: OnSuccessListener<Game?>,
            failureListener: OnFailureListener?
        ) {
            val firestore = Firebase.firestore
            val documentReference = firestore.collection("games").document(documentID)
            // Source.SERVER makes the read fail rather than fall back to cached data when the
            // backend can't be reached.
            documentReference.get(Source.SERVER)
                .addOnSuccessListener { documentSnapshot ->
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        successListener.onSuccess(Game.transform(documentSnapshot))
                    } else {
                        // A missing document counts as success with a null Game, not as a failure,
                        // and it is also reported as a non-fatal error.
                        successListener.onSuccess(null)
                        val noGameFoundException = Exception("No game found!")
                        FirebaseReporting.sendNonFatalError(noGameFoundException)
                    }
                }
                .addOnFailureListener { e ->
                    FirebaseReporting.sendNonFatalError(e)
                    failureListener?.onFailure(e)
                }
        }

        fun addNewPlayerToGame(
            gameID: String,
            player: Map<String, Any>,
            fcmToken: String,
            successListener: OnSuccessListener<Void>,
            failureListener: OnFailureListener
        ) {
            val firestore = Firebase.firestore
            val documentReference = firestore.collection("games").document(gameID)

            val updatedFields: MutableMap<String, Any> = HashMap()
            // arrayUnion adds only elements that aren't already present, so sending the same
            // player map or token twice leaves one copy, while a player map that differs in any
            // field is added as a new element.
            updatedFields["players"] = FieldValue.arrayUnion(player)
            updatedFields["fcmTokens"] = FieldValue.arrayUnion(fcmToken)

            // update needs the document to exist already, so an unknown gameID goes to the failure
            // path.
            documentReference.update(updatedFields)
                .addOnSuccessListener(successListener)
                .addOnFailureListener { e ->
                    FirebaseReporting.sendNonFatalError(e)
                    failureListener.onFailure(e)
                }
        }

        /**
         * The returned registration keeps the listener running until the caller removes it.
         */
        fun startListenerForGameWithID(
            id: String,
            gameDocumentListener: GameDocumentListener
        ): ListenerRegistration {
            val firestore = Firebase.firestore
            val documentReference = firestore.collection("games").document(id)
            // INCLUDE also delivers events where only the metadata changed, such as a local write
            // being confirmed by the backend.
            return documentReference.addSnapshotListener(MetadataChanges.INCLUDE) { documentSnapshot, firebaseFirestoreException ->
                firebaseFirestoreException?.let { e ->
                    FirebaseReporting.sendNonFatalError(e)
                } ?: run {
                    // Snapshots that still carry uncommitted local writes are skipped, so
                    // documentUpdated only sees states without pending writes, and the confirmed
                    // state arrives as a later metadata event.
                    if (documentSnapshot?.metadata?.hasPendingWrites() == true) {
                        return@addSnapshotListener
                    }

                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        gameDocumentListener.documentUpdated(documentSnapshot)
                    } else {
                        val noDocumentFoundException =
                            Exception("No document found when running snapshotListener.")
                        FirebaseReporting.sendNonFatalError(noDocumentFoundException)
                    }
                }
            }
        }

        fun updateGame(
            game: Game,
            updatedMap: Map<String, Any>,
            successListener: (() -> Unit)? = null,
            failureListener: (() -> Unit)? = null
        ) {
            // If game.gameID is null, no update is sent and neither callback runs.
            game.gameID?.let { gameID ->
                Firebase.firestore.collection("games").document(gameID)
                    .update(updatedMap)
                    .addOnSuccessListener {
                        successListener?.invoke()
                    }
                    .addOnFailureListener { e ->
                        FirebaseReporting.sendNonFatalError(e)
                        failureListener?.invoke()
                    }
            }
        }
    }

    /**
     * Implemented by callers of startListenerForGameWithID, and called once for each delivered
     * snapshot that exists and has no pending writes.
     */
    interface GameDocumentListener {
        fun documentUpdated(document: DocumentSnapshot)
    }

}
