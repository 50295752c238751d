/*
 * Shows a scrolling list of requests with filters for location and for sector or service, plus a
 * header with the stored notifications. Data flows from RequestViewModel's LiveData into
 * listRequest and on to the adapter, and the fragment asks the view model for a full load, a
 * longer page or a filtered query. The two filter dialogs report picks through the DismissListener
 * callbacks, which set the four filter strings and then call filterList. The filter strings,
 * isFiltered and lastIndex are shared by the scroll listener, the callbacks and the observers, and
 * onCreateView must run before onActivityCreated because it creates the binding and the view
 * model.
 */
package com.quabedor.benevoles.ui.request

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.AddRequestActivity
import com.quabedor.benevoles.activities.NotificationActivity
import com.quabedor.benevoles.adapter.RequestAdapter
import com.quabedor.benevoles.databinding.RequestFragmentBinding
import com.quabedor.benevoles.dialog.DomainFragment
import com.quabedor.benevoles.dialog.LocationFragment
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity
import com.quabedor.benevoles.utils.DismissListener
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.translate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class RequestFragment : Fragment(), DismissListener {

    private lateinit var binding: RequestFragmentBinding
    private lateinit var viewModel: RequestViewModel
    /**
     * gov and city always hold the French names from frCountries, whatever the display language,
     * and an empty value means no location filter.
     */
    private var gov: String = ""
    private var city: String = ""
    /**
     * secteur and service hold the values returned by translate, and an empty value means no
     * sector or service filter.
     */
    private var secteur: String = ""
    private var service: String = ""
    /**
     * Set only in filterList, and while it is true, reaching the end of the list asks for no
     * further page.
     */
    private var isFiltered = false
    /**
     * One instance for the fragment's whole life: the data observer clears and refills it in
     * place, so notifyDataSetChanged is what redraws the rows.
     */
    private var listRequest = ArrayList<Request>()
    /**
     * Number of rows requested so far. It grows by 25 each time the list is scrolled to its end,
     * and goes back to 25 with every new list (each sets count), which shows its first 25 again.
     */
    private var lastIndex = 25
    private lateinit var adapter: RequestAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RequestFragmentBinding.inflate(inflater)
        viewModel = ViewModelProvider(this).get(RequestViewModel::class.java)
        return binding.root
    }

    /**
     * initRecycler registers the observers and the scroll listener before loadData asks for the
     * first list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initFilters()
        initRecycler()
        loadData()
        loadNotification()

        // Tapping the toolbar header opens the full notification list.
        binding.collapsingToolbarLayout.setOnClickListener {
            startActivity(Intent(requireContext(), NotificationActivity::class.java))
        }

        //Add Request
        binding.fab.setOnClickListener {
            // Adding a request needs a signed-in user, and otherwise a dialog offers to log in or
            // to create an account.
            val auth = FirebaseAuth.getInstance()
            if (auth.currentUser != null) {
                startActivity(Intent(requireContext(), AddRequestActivity::class.java))
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.authenticate))
                    .setMessage(getString(R.string.auth_dialog_message))
                    .setPositiveButton(getString(R.string.conntect)) { dialog, which ->
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                    }
                    .setNegativeButton(getString(R.string.create_an_account)) { dialog, which ->
                        val intent = Intent(context, SignupActivity::class.java)
                        // The signup screen is opened with createNormalUser set to true.
                        intent.putExtra("createNormalUser", true)
                        startActivity(intent)
                    }
                    .create().show()
            }
        }
    }

    private fun loadNotification() {
        // The coroutine runs off the main thread on GlobalScope, so it is not cancelled when the
        // fragment goes away.
        GlobalScope.launch {
            val dao = NotificationDatabase.getDatabase(requireContext()).notificationDao()
            val notifications = dao.getAllNotifications()
            // Shows the stored notification count and the newest entry's message. With no
            // notifications, the content text is set to null.
            // Views are only touched on the main thread, and not once the fragment has left its
            // activity (a rotation or another tab while the notifications load).
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                binding.alert.title.text = getString(R.string.count_notification, notifications.size)
                binding.alert.content.text = notifications.firstOrNull()?.message
            }
        }
    }


    private fun initRecycler() {
        adapter = RequestAdapter()

        adapter.submitList(listRequest)

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast assumes the recycler uses a LinearLayoutManager.
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                Timber.e("Position  ${layoutManager.findLastCompletelyVisibleItemPosition()}")
                // Fires only on exact equality: with lastIndex 25, row 24 fully visible makes
                // lastIndex 50 and calls loadMore(50). If the list holds fewer than lastIndex
                // rows, the position never reaches lastIndex - 1, so no further page is asked for.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == lastIndex - 1) {
                    // Filtered lists are not paged.
                    if (!isFiltered) {
                        lastIndex += 25
                        loadMore()
                    }
                }
            }
        })

        binding.recycler.adapter = adapter
        viewModel.data.observe(viewLifecycleOwner, Observer {
            Timber.e("DATA ${it.size}")
            // Every emission, empty or not, stops the refresh spinner started by loadData or
            // loadMore.
            binding.swipeRefresh.isRefreshing = false
            if (it.isNotEmpty()) {
                binding.emptyState.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
                binding.recycler.invalidate()
                listRequest.clear()
                listRequest.addAll(it)
                adapter.submitList(listRequest)
                adapter.notifyDataSetChanged()
            } else {
                // An empty result hides the whole swipe container, along with the list inside it,
                // and shows the empty state instead.
                binding.emptyState.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
            }
        })

        viewModel.count.observe(viewLifecycleOwner, Observer {
            // The total count label comes from its own LiveData, apart from the rows.
            binding.nbrBeni.text = getString(R.string.request_count, it)
            lastIndex = 25
        })

        // Pull to refresh goes through loadData, the same call filterList makes when no filter is
        // set.
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }

    }

    private fun loadMore() {
        binding.swipeRefresh.isRefreshing = true
        // lastIndex is passed as the total number of rows wanted, not as an offset.
        viewModel.loadMore(lastIndex)
    }

    private fun loadData() {
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadData()
    }

    override fun onDismiss(governorateId: Int, cityId: Int, stepNumber: Int) {
        // A governorateId of -1 means no location was chosen, so both governorate and city reset
        // to "all".
        if (governorateId != -1) {
            // The language comes from the "m3ak" preferences, and only "ar" picks the Arabic
            // labels. The same governorateId and cityId index both frCountries and arCountries, so
            // the two tables must share their order.
            val preferences = context!!.getSharedPreferences("m3ak", Context.MODE_PRIVATE)
            val lang: String = preferences.getString("lang", "spl")!!
            // The filter values always come from the French table, so a filter set in Arabic
            // matches the same data.
            gov = frCountries[governorateId].gouvernorat
            city = frCountries[governorateId].villes[cityId]
            if (lang == "ar") {
                binding.governate.text = arCountries[governorateId].gouvernorat
                binding.city.text = arCountries[governorateId].villes[cityId]
            } else {
                binding.governate.text = frCountries[governorateId].gouvernorat
                binding.city.text = frCountries[governorateId].villes[cityId]
            }
        } else {
            binding.governate.text = getString(R.string.all)
            binding.city.text = getString(R.string.all)
            gov = ""
            city = ""
        }
        filterList()
    }

    override fun onDismiss(sectorName: String, serviceName: String, stepNumber: Int) {
        // The filter takes the stored French values, "" (not translate's "Tous") for nothing picked
        // and for the "all" entry; the labels show what was picked, "all" when empty.
        val all = sectorName == "" || sectorName == getString(R.string.all)
        secteur = if (all) "" else translate(requireContext(), sectorName, R.array.categories, R.array.categories_translate)
        service = if (all) "" else translate(requireContext(), serviceName, R.array.all_services, R.array.service_translate)
        binding.category.text = if (sectorName == "") getString(R.string.all) else sectorName
        binding.subcategory.text = if (serviceName == "") getString(R.string.all) else serviceName
        filterList()
    }

    private fun filterList() {
        // Any one non-empty value turns filtering on: for example, only a city picked calls filter
        // with the other three empty, and all four empty go back to loadData.
        isFiltered = (gov != "" || city != "") || (secteur != "" || service != "")

        if (isFiltered)
            viewModel.filter(gov, city, secteur, service)
        else
            viewModel.loadData()
    }


    /**
     * Each dialog is made non-cancelable, so back presses and outside taps do not close it, and it
     * reports its pick to this fragment through onDismiss.
     */
    private fun initFilters() {
        binding.categories.setOnClickListener {
            val domainFragment = DomainFragment()
            domainFragment.dismissListener = this@RequestFragment
            domainFragment.isCancelable = false
            domainFragment.show(childFragmentManager, "TAG_DOMAIN")
        }

        binding.location.setOnClickListener {
            val locationFragment = LocationFragment()
            locationFragment.dismissListener = this@RequestFragment
            locationFragment.isCancelable = false
            locationFragment.show(childFragmentManager, "TAG_LOCATION")
        }
    }

}
