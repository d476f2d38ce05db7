// Stand-in for Cloud Firestore, which is not served here: a small in-memory document store with only
// the members that FirestoreManager calls. Objects go in and out through gson, so @SerializedName
// keys are what is stored; snapshot listeners get the current state at once and after every change.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

private val gson = Gson()

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FieldValue private constructor(internal val increment: Long) {
    companion object {
        @JvmStatic
        fun increment(delta: Long) = FieldValue(delta)
    }
}

class DocumentSnapshot internal constructor(val id: String, private val data: JsonObject?) {
    fun <T> get(field: String, valueType: Class<T>): T? = data?.get(field)?.let { gson.fromJson(it, valueType) }

    fun <T> toObject(valueType: Class<T>): T? = data?.let { gson.fromJson(it, valueType) }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class FirebaseFirestore private constructor() {
    private val store = HashMap<String, JsonObject>()
    private val listeners = mutableListOf<() -> Unit>()

    fun document(path: String) = DocumentReference(this, path)

    fun collection(path: String) = CollectionReference(this, path)

    internal fun read(path: String): JsonObject? = synchronized(this) { store[path]?.deepCopy() }

    /** The documents directly under a collection's path, by id. */
    internal fun children(path: String): Map<String, JsonObject> = synchronized(this) {
        store.filterKeys { it.substringBeforeLast('/') == path }
            .map { (key, value) -> key.substringAfterLast('/') to value.deepCopy() }.toMap()
    }

    /** Runs a change on the store; listeners hear of it when it returns true. */
    internal fun write(change: (MutableMap<String, JsonObject>) -> Boolean): Boolean {
        val changed = synchronized(this) { change(store) }
        // Listeners run on the writing thread before write returns, not later on the main thread
        // as Firestore's are.
        if (changed) synchronized(this) { listeners.toList() }.forEach { it() }
        return changed
    }

    internal fun listen(onChange: () -> Unit): ListenerRegistration {
        synchronized(this) { listeners.add(onChange) }
        onChange()
        return ListenerRegistration { synchronized(this) { listeners.remove(onChange) } }
    }

    companion object {
        private val store by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance() = store
    }
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, private val path: String) {
    private fun snapshot() = DocumentSnapshot(path.substringAfterLast('/'), db.read(path))

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    fun set(data: Any): Task<Void> {
        db.write { it[path] = gson.toJsonTree(data).asJsonObject; true }
        return Tasks.forResult(null)
    }

    /** Merges the fields into the stored document; fails, changing nothing, when there is none. */
    fun update(data: Map<String, Any>): Task<Void> {
        val found = db.write { store ->
            val doc = store[path] ?: return@write false
            // Dotted field names stay literal keys rather than nested paths as in Firestore, and
            // an increment reads the old value with asLong, truncating a fraction or throwing on a
            // non-number where Firestore would keep a double or overwrite the field.
            data.forEach { (field, value) ->
                doc.add(field, if (value is FieldValue) JsonPrimitive((doc.get(field)?.asLong ?: 0) + value.increment)
                else gson.toJsonTree(value))
            }
            true
        }
        return if (found) Tasks.forResult(null)
        else Tasks.forException(FirebaseFirestoreException("NOT_FOUND: No document to update: $path"))
    }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>) = db.listen { listener.onEvent(snapshot(), null) }
}

open class Query internal constructor(
    private val db: FirebaseFirestore,
    private val path: String,
    private val filter: (JsonObject) -> Boolean,
    private val order: Comparator<JsonObject>?
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?) =
        Query(db, path, { filter(it) && it.get(field) == gson.toJsonTree(value) }, order)

    fun orderBy(field: String, direction: Direction): Query {
        // Documents lacking the field sort first here, while Firestore leaves them out of an
        // ordered query.
        val ascending = compareBy<JsonObject> {
            it.get(field)?.asJsonPrimitive?.let { value -> if (value.isNumber) value.asDouble else value.asString }
        }
        return Query(db, path, filter, if (direction == Direction.ASCENDING) ascending else ascending.reversed())
    }

    private fun snapshot(): QuerySnapshot {
        val docs = db.children(path).entries.filter { filter(it.value) }
        val sorted = order?.let { docs.sortedWith(compareBy(it) { entry -> entry.value }) } ?: docs
        return QuerySnapshot(sorted.map { DocumentSnapshot(it.key, it.value) })
    }

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>) = db.listen { listener.onEvent(snapshot(), null) }
}

class CollectionReference internal constructor(db: FirebaseFirestore, path: String) : Query(db, path, { true }, null)
