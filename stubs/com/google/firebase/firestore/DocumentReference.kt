/*
 * Stands in for Firestore's DocumentReference, CollectionReference, Query, AggregateQuery and
 * AggregateQuerySnapshot (firebase-firestore, not served here), over the in-memory FirebaseFirestore.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, internal val path: String) {

    /**
     * The source is ignored and every read comes from memory, while a real SERVER read asks the
     * backend.
     */
    fun get(source: Source): Task<DocumentSnapshot> = Tasks.forResult(firestore.snapshot(path))

    fun set(data: Map<String, Any?>): Task<Void> = firestore.write(path) { firestore.set(path, data) }

    /** Fails when the document does not exist; dotted keys are field paths. */
    fun update(data: Map<String, Any?>): Task<Void> = firestore.write(path) { firestore.update(path, data) }

    fun delete(): Task<Void> = firestore.write(path) { firestore.documents.remove(path) }

    /** Called with the document now and after every write to it. */
    fun addSnapshotListener(
        metadataChanges: MetadataChanges,
        listener: (DocumentSnapshot?, FirebaseFirestoreException?) -> Unit
    ): ListenerRegistration = firestore.addListener(path, listener)
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(Map<String, Any?>) -> Boolean>
) {
    fun whereArrayContains(field: String, value: Any): Query =
        Query(firestore, collectionPath, filters + { (it[field] as? List<*>)?.contains(FirebaseFirestore.copy(value)) == true })

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + { it[field] == FirebaseFirestore.copy(value) })

    fun count() = AggregateQuery(this)

    internal fun matchingCount(): Long = synchronized(firestore) {
        firestore.documents.count { (path, document) ->
            path.substringBeforeLast('/') == collectionPath && filters.all { it(document) }
        }.toLong()
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {
    fun document(documentPath: String) = DocumentReference(firestore, "$collectionPath/$documentPath")
}

class AggregateQuery internal constructor(private val query: Query) {
    /**
     * Counts in memory and at once in this stub, while the real count query runs on the server and
     * fails offline.
     */
    fun get(source: AggregateSource): Task<AggregateQuerySnapshot> =
        Tasks.forResult(AggregateQuerySnapshot(query.matchingCount()))
}

class AggregateQuerySnapshot internal constructor(val count: Long)
