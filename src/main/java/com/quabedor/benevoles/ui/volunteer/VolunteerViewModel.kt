/*
 * Keeps a live list of volunteer users read from Firestore and shows a trimmed, filterable view of
 * it. loadData attaches a snapshot listener that fills _data, allData and count. data follows
 * _data through the mediator, passing each new list through loadMore(25). filter rebuilds _data
 * from allData, and its result stays until the next snapshot replaces it. hasNoVolunteerProfile
 * does a one-off read of the signed-in user's document.
 */
package com.quabedor.benevoles.ui.volunteer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.quabedor.benevoles.model.Volunteer
import timber.log.Timber

class VolunteerViewModel : ViewModel() {

    private val _data = MutableLiveData<List<Volunteer>>()
    /**
     * localData is the same object as _data, not a copy.
     */
    private val localData = _data
    val data = MediatorLiveData<List<Volunteer>>()
    /**
     * Starts null because _data has no value yet; it then keeps the unfiltered list that filter
     * starts from.
     */
    private var allData = _data.value
    private var registration: ListenerRegistration? = null

    private val _hasNoVolunteerProfile = MutableLiveData<Boolean>()
    private val hasNoVolunteerProfile : LiveData<Boolean> = _hasNoVolunteerProfile

    private val _count = MutableLiveData<Int>()
    val count : LiveData<Int> = _count

    init {
        // Every value set on _data, filter results included, reaches data here, so 40 volunteers
        // show as the first 25.
        data.addSource(localData){
            loadMore(25)
        }
    }

    // Lists longer than 25 entries are cut down to the first [count] entries
    fun loadMore(count: Int) {
        // count is cut to the list size, because subList(0, count) requires it.
        data.value = if(localData.value.isNullOrEmpty() || localData.value!!.size <=25)  localData.value else localData.value?.subList(0, minOf(count, localData.value!!.size))
    }

    fun loadData() {
        // Dropping the earlier registration keeps repeated calls from stacking listeners.
        registration?.remove()
        registration = FirebaseFirestore.getInstance().collection("users")
            .orderBy("createdAt", Query.Direction.DESCENDING)
            .whereEqualTo("volunteer",true).whereEqualTo("disabled", false)
            .addSnapshotListener { snapshot, e ->
                if(e == null) {
                    if (!snapshot!!.documents.isNullOrEmpty()) {
                        val volunteerList: MutableList<Volunteer> = mutableListOf<Volunteer>()
                        snapshot.documents.forEach {
                            try {
                                // A document that fails to map is logged and skipped, so count can
                                // be smaller than the snapshot size.
                                volunteerList += it.toObject(Volunteer::class.java)!!
                            } catch (e: Exception){
                                Timber.e(e)
                            }
                        }
                        _count.value = volunteerList.size
                        _data.value = volunteerList
                        allData = _data.value
                    } else {
                        // An empty snapshot or an error clears the shown list, allData and count.
                        _count.value = 0
                        _data.value = emptyList()
                        allData = _data.value
                    }
                } else {
                    _count.value = 0
                    _data.value= emptyList()
                    allData = _data.value
                }
            }

        
    }

    override fun onCleared() {
        // Detaches the listener so no snapshot writes to LiveData after the ViewModel is gone.
        registration?.remove()
    }

    fun filter(governorate: String, city: String, secteur: String, service: String){
        val result = mutableListOf<Volunteer>().apply {
            // allData is set only after a first snapshot, so filter must not run before that.
            addAll(allData!!)
        }
        // Each non-empty argument narrows result in turn, and an empty string turns that criterion
        // off; secteur and service match by substring, governorate and city by equality.
        if(secteur != ""){
            result.removeAll {
                !it.secteur!!.contains(secteur)
            }
        }
        if(service != ""){
            result.removeAll {
                !it.service!!.contains(service)
            }
        }
        if(governorate != ""){
            result.removeAll {
                it.governorate != governorate
            }
        }
        if(city != ""){
            result.removeAll {
                it.city!! != city
            }
        }
        // count is the size of the whole filtered list, while data shows at most 25 entries of it.
        _data.value = result
        _count.value = result.size
    }

    // True when there is no signed-in user or the user's profile has no secteur yet
    fun hasNoVolunteerProfile(): LiveData<Boolean> {
        if(FirebaseAuth.getInstance().currentUser != null) {
            val uid = FirebaseAuth.getInstance().currentUser?.uid
            FirebaseFirestore.getInstance().collection("users")
                .document(uid!!).get().addOnCompleteListener {
                    if(it.isSuccessful){
                        try {
                            _hasNoVolunteerProfile.value = it.result?.toObject(Volunteer::class.java)?.secteur.isNullOrEmpty()
                        }catch (e: Exception){
                            // A profile that cannot be mapped is reported as false.
                            _hasNoVolunteerProfile.value = false
                        }
                    }
                }
        }else{
            _hasNoVolunteerProfile.value = true
        }
        return hasNoVolunteerProfile
    }

}
