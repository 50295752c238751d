/*
 * Keeps a live list of requests from the Firestore "requests" collection, newest first by
 * createAt, and exposes a trimmed and filterable view of it. loadData writes each snapshot into
 * _data and into allData. data is a mediator that watches _data and cuts it down through loadMore
 * each time it changes. filter rebuilds _data from allData, so filters replace each other instead
 * of stacking, and count holds the full size rather than the trimmed one. hasNoVolunteerProfile
 * makes a separate one-time read of the signed-in user's document.
 */
package com.quabedor.benevoles.ui.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import timber.log.Timber

class RequestViewModel : ViewModel() {

    /**
     * Written only by loadData and filter; localData is its read-only alias, which data observes.
     */
    private val _data = MutableLiveData<List<Request>>()
    private val localData: LiveData<List<Request>> = _data
    val data = MediatorLiveData<List<Request>>()
    /**
     * Null until loadData first delivers a snapshot, and filter needs it set by then.
     */
    private var allData: List<Request>? = _data.value
    private var registration: ListenerRegistration? = null

    private val _hasNoVolunteerProfile = MutableLiveData<Boolean>()
    private val hasNoVolunteerProfile: LiveData<Boolean> = _hasNoVolunteerProfile

    private val _count = MutableLiveData<Int>()
    val count: LiveData<Int> = _count


    init {
        // Each change to _data, whether from a snapshot or from filter, resets data to its first
        // 25 items.
        data.addSource(localData) {
            loadMore(25)
        }
    }

    fun loadMore(count: Int) {
        // With 40 items and count 30, data shows items 0–29, and with count 50 all 40. With 25 or
        // fewer, all items show whatever count is.
        if (localData.value != null && localData.value!!.size > 25) {
            data.value = localData.value?.take(count)
        } else
            data.value = localData.value
    }

    fun loadData() {
        // Removing the old listener first stops repeated loadData calls from leaving several
        // listeners that each write _data.
        registration?.remove()
        registration = FirebaseFirestore.getInstance().collection("requests").orderBy("createAt", Query.Direction.DESCENDING)
            .addSnapshotListener { querySnapshot, firebaseFirestoreException ->

                if (firebaseFirestoreException == null) {
                    if (!querySnapshot!!.documents.isNullOrEmpty()) {
                        val list = mutableListOf<Request>()
                        for (document in querySnapshot.documents) {
                            // A document that fails to map is logged and skipped, so count can be
                            // lower than the number of documents in the snapshot.
                            try {
                                val request = document.toObject(Request::class.java)!!
                                list.add(request)
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                        _count.value = list.size
                        _data.value = list
                        allData = _data.value
                    } else {
                        _count.value = 0
                        _data.value = emptyList()
                        allData = _data.value
                    }
                } else {
                    // A listener error clears the list and count instead of keeping the last good
                    // data.
                    _count.value = 0
                    _data.value = emptyList()
                    allData = _data.value
                }
            }
    }

    override fun onCleared() {
        registration?.remove()
    }


    fun filter(governorate: String, city: String, secteur: String, service: String) {
        // Copying allData leaves the unfiltered list untouched, so the next filter call starts
        // again from every loaded request.
        val list = mutableListOf<Request>()
        list.addAll(allData!!)
        // An empty string means that field is not filtered. secteur and service use contains on
        // the request's field, while governorate and city need exact equality.
        if (!secteur.equals("")) {
            list.removeAll { !it.secteur!!.contains(secteur) }
        }
        if (!service.equals("")) {
            list.removeAll { !it.service!!.contains(service) }
        }
        if (!governorate.equals("")) {
            list.removeAll { it.govornate != governorate }
        }
        if (!city.equals("")) {
            list.removeAll { it.city != city }
        }
        // Through the mediator, data shows the first 25 filtered items, while count holds the full
        // filtered size.
        _data.value = list
        _count.value = list.size
    }

    /**
     * Returns the same LiveData on every call. With a signed-in user, it becomes true when the
     * user's document is missing or has a null or empty secteur, and false if mapping throws. A
     * failed read or no signed-in user leaves it unchanged.
     */
    fun hasNoVolunteerProfile(): LiveData<Boolean> {
        if (FirebaseAuth.getInstance().currentUser != null) {
            val uid = FirebaseAuth.getInstance().currentUser?.uid

            FirebaseFirestore.getInstance().collection("users").document(uid!!)
                .get()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        try {
                            val volunteer = task.result?.toObject(Volunteer::class.java)
                            _hasNoVolunteerProfile.value = volunteer?.secteur == null || volunteer.secteur!!.isEmpty()
                        } catch (e: Exception) {
                            _hasNoVolunteerProfile.value = false
                        }
                    }
                }
        }
        return hasNoVolunteerProfile

    }


}
