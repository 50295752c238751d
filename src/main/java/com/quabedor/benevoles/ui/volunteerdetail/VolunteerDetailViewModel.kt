/*
 * Mirrors the claps list of one Firestore user document into LiveData and writes a replacement
 * list back to that document. loadClaps keeps one snapshot listener in registration, and onCleared
 * removes it, so at most one listener feeds _claps for each view model. A write made through
 * updateClaps reaches observers through that listener when both use the same document id.
 */
package com.quabedor.benevoles.ui.volunteerdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.utils.USER_COLLECTION
import timber.log.Timber

class VolunteerDetailViewModel : ViewModel() {

    private val _claps: MutableLiveData<MutableList<String>> = MutableLiveData()
    private val claps: LiveData<MutableList<String>> = _claps
    /**
     * Kept so the current listener can be removed before a new one is added, and again when the
     * view model is cleared.
     */
    private var registration: ListenerRegistration? = null

    /**
     * Each call replaces the snapshot listener but always returns the same LiveData, whose value
     * is replaced on every change to the document. Listener errors and a missing document leave
     * the last value in place.
     */
    fun loadClaps(id: String, uid: String): LiveData<MutableList<String>> {
        registration?.remove()
        registration = FirebaseFirestore.getInstance().collection(USER_COLLECTION).document(id)
            .addSnapshotListener(object : EventListener<DocumentSnapshot> {
                override fun onEvent(
                    snapshot: DocumentSnapshot?,
                    e: FirebaseFirestoreException?
                ) {
                    if (e == null) {
                        // The elvis return runs when the snapshot, the mapped Volunteer or its
                        // claps is null.
                        _claps.value = snapshot?.toObject(Volunteer::class.java)?.claps ?: return
                        Timber.e("CLAPS ${_claps.value?.size}")
                    }
                }
            })
        return claps
    }

    fun updateClaps(userId: String, clapsList: MutableList<String>) {
        Timber.e("CLAPS 2  ${clapsList.size}")
        // Overwrites the whole claps field with clapsList. The completion listener is empty, so
        // nothing here observes whether the write succeeded.
        FirebaseFirestore.getInstance().collection(USER_COLLECTION).document(userId)
            .update("claps", clapsList).addOnCompleteListener {
            }

    }

    override fun onCleared() {
        registration?.remove()
    }
}
