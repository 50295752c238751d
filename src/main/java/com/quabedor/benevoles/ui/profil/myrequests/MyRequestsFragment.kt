/*
 * Shows the signed-in user's own requests from the Firestore "requests" collection, where
 * "addedBy" equals their uid, or sign-up and login buttons when no one is signed in.
 * onActivityCreated picks the button setup by auth state and, for a signed-in user, starts a first
 * snapshot listener through populateRecycler. Each onResume with a user re-registers an auth-state
 * listener and a second snapshot listener on the same query. Both snapshot callbacks rebuild the
 * shared listReq, switch between the empty state and the list, and submit the list sorted in
 * descending order. onDestroyView removes all registrations.
 */
package com.quabedor.benevoles.ui.profil.myrequests

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.AddRequestActivity
import com.quabedor.benevoles.adapter.MyRequestAdapter
import com.quabedor.benevoles.databinding.FragmentMyRequestsBinding
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity

class MyRequestsFragment : Fragment() {

    /**
     * currentUser is read at each check rather than cached, so a sign-in or sign-out between
     * callbacks is seen.
     */
    var mFirebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private lateinit var binding: FragmentMyRequestsBinding
    /**
     * Shared by both snapshot callbacks; each one clears and refills it, so it holds whatever
     * snapshot arrived last.
     */
    private var listReq = mutableListOf<Request>()
    /**
     * Set only in onResume; removeListeners checks isInitialized, so calling it before the first
     * resume does nothing for this field.
     */
    private lateinit var snapshotListener: ListenerRegistration
    private lateinit var mAuthListener: FirebaseAuth.AuthStateListener
    /**
     * Stays null when populateRecycler never ran (no user at onActivityCreated), hence the ?. in
     * onDestroyView.
     */
    private var populateListener: ListenerRegistration? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMyRequestsBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This branch is chosen once, when the activity is created; the buttons keep this setup
        // until the view is rebuilt.
        if (mFirebaseAuth.currentUser == null) {
            binding.emptyState.visibility = View.VISIBLE
            binding.fab.visibility = View.GONE
            binding.authenticateButton.text = getString(R.string.authenticate)
            // The "createNormalUser" extra set to true goes to SignupActivity with the intent.
            binding.authenticateButton.setOnClickListener {
                startActivity(
                    Intent(context, SignupActivity::class.java).apply {
                        putExtra(
                            "createNormalUser",
                            true
                        )
                    }
                )
            }
            binding.loginButton.setOnClickListener {
                startActivity(
                    Intent(context, LoginActivity::class.java)
                )
            }
        } else {
            binding.loginButton.visibility = View.GONE
            binding.authenticateButton.text = getString(R.string.add_request)
            binding.authenticateButton.setOnClickListener {
                // currentUser is checked again at click time, since the user may have signed out
                // after this listener was set.
                if (mFirebaseAuth.currentUser != null)
                    startActivity(Intent(requireContext(), AddRequestActivity::class.java))
            }
            binding.fab.setOnClickListener {
                if (mFirebaseAuth.currentUser != null)
                    startActivity(Intent(requireContext(), AddRequestActivity::class.java))

            }
            populateRecycler()
        }
    }

    override fun onResume() {
        super.onResume()
        if (mFirebaseAuth.currentUser != null) {
            // The listeners of the previous resume are replaced, not added to.
            removeListeners()
            mAuthListener =
                FirebaseAuth.AuthStateListener { firebaseAuth: FirebaseAuth ->
                    val user = firebaseAuth.currentUser
                    // With a user present the FAB is hidden; without one its click is replaced to
                    // open SignupActivity.
                    if (user != null) {
                        binding.fab.visibility = View.GONE
                    } else {
                        binding.fab.setOnClickListener {
                            startActivity(Intent(requireContext(), SignupActivity::class.java))
                        }
                    }
                }
            val auth = FirebaseAuth.getInstance()
            auth.addAuthStateListener(mAuthListener)
            // The adapter first gets the current listReq, so rows from an earlier snapshot show
            // until the new listener delivers.
            val adapter = MyRequestAdapter()
            adapter.submitList(listReq)
            binding.recycler.adapter = adapter
            val ref = FirebaseFirestore.getInstance()
                .collection("requests")
            // The !! relies on the currentUser check at the top of onResume.
            val query = ref.whereEqualTo("addedBy", FirebaseAuth.getInstance().currentUser!!.uid)
            snapshotListener = query.addSnapshotListener(EventListener<QuerySnapshot?> { snapshot, e ->
                if (e != null) {
                    return@EventListener
                }


                listReq.clear()
                if (snapshot != null) {
                    for (doc in snapshot.documents) {
                        // Query results are existing documents, so toObject is not expected to
                        // return null here.
                        val request = doc.toObject(Request::class.java)!!
                        request.id = doc.id
                        listReq.add(request)
                    }
                }
                // An empty result shows the empty state and the add-request button and hides the
                // list and FAB; otherwise the reverse.
                if (listReq.isEmpty()) {
                    binding.emptyState.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                    binding.fab.visibility = View.GONE
                    binding.authenticateButton.visibility = View.VISIBLE

                } else {
                    binding.emptyState.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                    binding.fab.visibility = View.VISIBLE
                    binding.authenticateButton.visibility = View.GONE

                }

                // Sorting uses Request's natural ordering, and reversing gives the largest first.
                listReq.sort()
                listReq.reverse()
                adapter.submitList(listReq)
                // The same list object is submitted again, so notifyDataSetChanged redraws every
                // row.
                adapter.notifyDataSetChanged()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeListeners()
        populateListener?.remove()
    }

    private fun removeListeners() {
        // Both checks are needed because either lateinit field may still be unset.
        if (::mAuthListener.isInitialized) FirebaseAuth.getInstance().removeAuthStateListener(mAuthListener)
        if (::snapshotListener.isInitialized) snapshotListener.remove()
    }

    fun populateRecycler() {
        val ref = FirebaseFirestore.getInstance()
            .collection("requests")
        val query = ref.whereEqualTo("addedBy", FirebaseAuth.getInstance().currentUser!!.uid)
        populateListener = query.addSnapshotListener { documentSnapshots, e ->
            if (e == null && documentSnapshots != null) {
                val snapshot: MutableList<DocumentSnapshot> = documentSnapshots.documents
                // Each snapshot carries the full query result, so the list is rebuilt, with the
                // document ids.
                listReq.clear()
                snapshot.forEach {
                    listReq.add(it.toObject(Request::class.java)!!.apply { id = it.id })
                }

                // A new adapter is built for each snapshot and attached to the recycler before
                // notifying.
                val adapter = MyRequestAdapter()
                if (listReq.isEmpty()) {
                    binding.emptyState.visibility = View.VISIBLE
                    binding.recycler.visibility = View.GONE
                    binding.fab.visibility = View.GONE
                    binding.authenticateButton.visibility = View.VISIBLE

                } else {
                    binding.emptyState.visibility = View.GONE
                    binding.recycler.visibility = View.VISIBLE
                    binding.fab.visibility = View.VISIBLE
                    binding.authenticateButton.visibility = View.GONE

                }

                listReq.sort()
                listReq.reverse()
                adapter.submitList(listReq)
                binding.recycler.adapter = adapter
                adapter.notifyDataSetChanged()
            }
        }
    }
}
