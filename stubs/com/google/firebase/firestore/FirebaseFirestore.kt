/*
 * Stands in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): a small
 * working in-memory database holding the documents the program writes, with transactions.
 * Tasks come from the real play-services-tasks; snapshot listeners are called on the main thread.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp

class FirebaseFirestore private constructor() {

    internal val documents = LinkedHashMap<String, HashMap<String, Any?>>()
    private val listeners = HashMap<String, MutableList<SnapshotListener>>()
    private val mainThread = Handler(Looper.getMainLooper())

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    /** Runs [function] at once against the stored documents; its writes apply when it returns. */
    fun <T> runTransaction(function: (Transaction) -> T): Task<T> = synchronized(this) {
        val transaction = Transaction()
        try {
            // Runs once on the calling thread in this stub, while real Firestore runs the function
            // on a background thread and retries it on contention.
            val result = function(transaction)
            transaction.writes.forEach { it() }
            Tasks.forResult(result)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    internal fun snapshot(path: String) = synchronized(this) {
        DocumentSnapshot(path.substringAfterLast('/'), documents[path]?.let { copy(it) as HashMap<String, Any?> })
    }

    internal fun write(path: String, change: () -> Unit): Task<Void> = synchronized(this) {
        try {
            change()
        } catch (e: FirebaseFirestoreException) {
            return Tasks.forException(e)
        }
        listeners[path]?.toList()?.forEach { notify(it, path) }
        Tasks.forResult(null)
    }

    internal fun set(path: String, data: Map<String, Any?>) {
        documents[path] = HashMap<String, Any?>().also { document ->
            data.forEach { (key, value) -> apply(document, key, value) }
        }
    }

    internal fun update(path: String, data: Map<String, Any?>) {
        val document = documents[path]
            ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $path")
        data.forEach { (fieldPath, value) ->
            var map: HashMap<String, Any?> = document
            val keys = fieldPath.split('.')
            keys.dropLast(1).forEach { key ->
                @Suppress("UNCHECKED_CAST")
                map = map[key] as? HashMap<String, Any?> ?: HashMap<String, Any?>().also { map[key] = it }
            }
            apply(map, keys.last(), value)
        }
    }

    internal fun addListener(path: String, onEvent: (DocumentSnapshot?, FirebaseFirestoreException?) -> Unit): ListenerRegistration =
        synchronized(this) {
            val listener = SnapshotListener(onEvent)
            listeners.getOrPut(path) { mutableListOf() }.add(listener)
            notify(listener, path)
            ListenerRegistration {
                synchronized(this) {
                    listener.active = false
                    listeners[path]?.remove(listener)
                }
            }
        }

    private fun notify(listener: SnapshotListener, path: String) {
        val snapshot = snapshot(path)
        mainThread.post { if (listener.active) listener.onEvent(snapshot, null) }
    }

    private class SnapshotListener(val onEvent: (DocumentSnapshot?, FirebaseFirestoreException?) -> Unit) {
        @Volatile var active = true
    }

    companion object {
        internal val instance by lazy { FirebaseFirestore() }

        /** Writes one field: FieldValue operations are resolved against the stored value. */
        private fun apply(map: HashMap<String, Any?>, key: String, value: Any?) {
            when (value) {
                is FieldValue.Delete -> map.remove(key)
                is FieldValue.ServerTimestamp -> map[key] = Timestamp.now()
                is FieldValue.ArrayUnion -> {
                    val list = ArrayList((map[key] as? List<*>).orEmpty())
                    value.elements.map { copy(it) }.forEach { if (it !in list) list.add(it) }
                    map[key] = list
                }
                is FieldValue.ArrayRemove -> {
                    val removed = value.elements.map { copy(it) }
                    map[key] = ArrayList((map[key] as? List<*>).orEmpty().filter { it !in removed })
                }
                else -> map[key] = copy(value)
            }
        }

        /** Stored as Firestore keeps them: whole numbers as Long, maps as HashMap, arrays as ArrayList. */
        internal fun copy(value: Any?): Any? = when (value) {
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Float -> value.toDouble()
            is Map<*, *> -> HashMap<String, Any?>().also { map ->
                value.forEach { (k, v) -> if (v is FieldValue) apply(map, k.toString(), v) else map[k.toString()] = copy(v) }
            }
            is Collection<*> -> value.mapTo(ArrayList()) { copy(it) }
            is Array<*> -> value.mapTo(ArrayList()) { copy(it) }
            else -> value
        }
    }
}

/** Stands in for Firestore's Transaction: reads see the stored documents, writes wait for the end. */
class Transaction internal constructor() {
    internal val writes = mutableListOf<() -> Unit>()

    /**
     * A read after set is allowed here and still sees the stored data, while real Firestore fails
     * a transaction that reads after writing.
     */
    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.firestore.snapshot(documentRef.path)

    fun set(documentRef: DocumentReference, data: Map<String, Any?>): Transaction {
        writes.add { documentRef.firestore.write(documentRef.path) { documentRef.firestore.set(documentRef.path, data) } }
        return this
    }
}

/** Stands in for FirebaseFirestoreException: a failed read or write. */
class FirebaseFirestoreException(message: String) : Exception(message)

/** Stands in for ListenerRegistration: stops a snapshot listener. */
fun interface ListenerRegistration {
    fun remove()
}

/** Stand in for Firestore's Source, AggregateSource and MetadataChanges; all data here is local. */
enum class Source { DEFAULT, SERVER }

enum class AggregateSource { SERVER }

enum class MetadataChanges { INCLUDE }
