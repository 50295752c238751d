package com.quabedor.benevoles

import android.os.Looper
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.storage.NotificationDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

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

/** Runs the main looper's work, layout frames included. */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Work on other threads (Room, coroutines): wait, bounded, for what it hands to the main thread. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        idle()
    }
    assertTrue(condition())
}

fun click(button: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    idle()
}

/** What a tap on a dropdown entry does: the entry's text, then the item click listener. */
fun pick(view: AutoCompleteTextView, position: Int) {
    view.setText(view.adapter.getItem(position).toString(), false)
    view.onItemClickListener?.onItemClick(null, view, position, position.toLong())
}

/** The Firestore stand-in's next document get, set or update fails, as with a lost connection. */
fun failNextFirestoreCall() = ReflectionHelpers.setField(FirebaseFirestore.getInstance(), "failNext", Exception("offline"))
