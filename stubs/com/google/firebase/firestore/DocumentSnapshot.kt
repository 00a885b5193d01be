/*
 * Stands in for Firestore's DocumentSnapshot and SnapshotMetadata (firebase-firestore, not served
 * here): a copy of one in-memory document as it was when read.
 */
package com.google.firebase.firestore

import com.google.firebase.Timestamp

class DocumentSnapshot internal constructor(val id: String, private val fields: HashMap<String, Any?>?) {

    /** Writes here are never pending: the in-memory database accepts them at once. */
    val metadata = SnapshotMetadata()

    @Suppress("UNCHECKED_CAST")
    val data: Map<String, Any>? get() = fields as Map<String, Any>?

    fun exists() = fields != null

    /**
     * A dotted name is one plain key in this stub, while the real get follows it into nested maps.
     */
    fun get(field: String): Any? = fields?.get(field)

    fun getString(field: String) = get(field) as String?

    fun getLong(field: String) = (get(field) as Number?)?.toLong()

    fun getBoolean(field: String) = get(field) as Boolean?

    fun getTimestamp(field: String) = get(field) as Timestamp?
}

class SnapshotMetadata internal constructor() {
    fun hasPendingWrites() = false
}
