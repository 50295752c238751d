package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** For tests: a Firestore whose document writes fail, as they do without the right to write. */
class FailingWrites : FirebaseFirestore() {
    override fun collection(path: String): CollectionReference = object : CollectionReference(this, path) {
        override fun document(id: String): DocumentReference = object : DocumentReference(db, path, id) {
            override fun set(data: Any?): Task<Void> = Tasks.forException(FirebaseFirestoreException(DENIED))
            override fun update(field: String?, value: Any?): Task<Void> = Tasks.forException(FirebaseFirestoreException(DENIED))
        }
    }

    companion object {
        const val DENIED = "Missing or insufficient permissions."
    }
}
