package com.quabedor.benevoles

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.storage.NotificationDatabase

/**
 * The stand-ins and the notification database are one per process, and Robolectric keeps them from
 * one test to the next: each test starts from an empty store, no account and a new database.
 */
object TestState {
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        clear(FirebaseAuth.getInstance(), "users", "passwords", "listeners")
        clear(FirebaseFirestore.getInstance(), "collections", "watches")
        NotificationDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun clear(owner: Any, vararg fields: String) {
        for (name in fields) {
            val field = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
            (field.get(owner) as? MutableMap<*, *>)?.clear() ?: (field.get(owner) as MutableCollection<*>).clear()
        }
    }
}
