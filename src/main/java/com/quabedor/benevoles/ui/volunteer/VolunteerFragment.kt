/*
 * Lists volunteers 25 rows at a time and lets the user narrow them by location and by sector and
 * service. The view model's data and count LiveData feed the list, empty state and counter, while
 * scrolling to the end of the loaded range, pull to refresh and the filters each start a new
 * request. The two filter dialogs report through the onDismiss overloads, which store filter
 * values, update labels and call filterList. A header card shows how many notifications are
 * stored.
 */
package com.quabedor.benevoles.ui.volunteer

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
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.NotificationActivity
import com.quabedor.benevoles.adapter.VolunteerAdapter
import com.quabedor.benevoles.databinding.FragmentVolunteerBinding
import com.quabedor.benevoles.dialog.DomainFragment
import com.quabedor.benevoles.dialog.LocationFragment
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.DismissListener
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.translate
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class VolunteerFragment : Fragment(), DismissListener {
    private lateinit var viewModel: VolunteerViewModel
    private lateinit var adapter: VolunteerAdapter
    /**
     * True while any filter value is non-empty; the scroll listener does not page while it is set.
     */
    private var isFiltered = false
    /**
     * Filter values sent to the view model, in their French forms; an empty string turns that
     * filter off.
     */
    private var gov = ""
    private var city = ""
    private var secteur = ""
    private var service = ""
    /**
     * The adapter always holds this same instance; each result clears and refills it, then
     * notifyDataSetChanged redraws.
     */
    private var listVolunteer = arrayListOf<Volunteer>()
    /**
     * Page size and end index of the loaded range. With 25 rows, reaching position 24 bumps this
     * to 50 and asks the view model for rows up to 50. Every new list (each sets count) shows its
     * first 25 again, so this goes back to 25.
     */
    private var lastIndex = 25

    lateinit var binding: FragmentVolunteerBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVolunteerBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so it outlives its configuration changes and is not shared with
        // other fragments.
        viewModel = ViewModelProvider(this).get(VolunteerViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilters()
        // initRecycler runs before the first load, so the adapter and the data and count observers
        // exist when results arrive.
        initRecycler()
        loadData()
        userState()
        loadNotification()

        binding.collapsingToolbarLayout.setOnClickListener {
            startActivity(Intent(requireContext(), NotificationActivity::class.java))
        }
    }

    /**
     * Reads every stored notification on a background coroutine, then shows their count in the
     * header and, when there is at least one, the first one's message; with none, the content text
     * is left as it was.
     */
    private fun loadNotification() {
        GlobalScope.launch {
            val db = NotificationDatabase.getDatabase(requireContext()).notificationDao()
            val list = db.getAllNotifications()
            // Views are only touched on the main thread, and not once the fragment has left its
            // activity (a rotation or another tab while the notifications load).
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                binding.alert.title.text = getString(R.string.count_notification, list.size)
                if (list.isNotEmpty()) {
                    binding.alert.content.text = list[0].message
                }
            }


        }


    }


    private fun userState() {
        // Tied to the view's lifecycle, so each recreated view gets its own UserStateObserver.
        viewModel.hasNoVolunteerProfile().observe(viewLifecycleOwner, UserStateObserver(this))
    }


    private fun initRecycler() {
        adapter = VolunteerAdapter()
        adapter.submitList(listVolunteer)

        // Loads the next page of 25 once the last loaded item is fully visible (unfiltered list only)
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                Timber.e("Position  " + layoutManager.findLastCompletelyVisibleItemPosition())
                // The equality check plus raising lastIndex before loadMore means further scroll
                // events on the same row do not request that page again.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == (lastIndex- 1) && !(isFiltered)) {
                    lastIndex += 25
                    loadMore()
                }
            }
        })
        binding.recycler.adapter = adapter

        // Either outcome stops the spinner started by loadData or loadMore; a null or empty result
        // swaps the list for the empty state.
        viewModel.data.observe(viewLifecycleOwner, { list ->
            binding.swipeRefresh.isRefreshing = false
            if (list.isNullOrEmpty()) {
                binding.emptyState.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
            } else {
                binding.emptyState.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
                binding.recycler.invalidate()
                listVolunteer.clear()
                listVolunteer.addAll(list!!)
                adapter.submitList(listVolunteer)
                adapter.notifyDataSetChanged()

            }
        })

        viewModel.count.observe(viewLifecycleOwner, Observer {
            binding.nbrBeni.text = getString(R.string.volunteer_count, it)
            lastIndex = 25
        })

        // Reloads without filters, while the stored filter values, labels and isFiltered stay as
        // they were.
        binding.swipeRefresh.setOnRefreshListener {
            loadData()
        }
    }

    /**
     * lastIndex has already been advanced by the scroll listener, so this asks for rows up to the
     * new end.
     */
    private fun loadMore() {
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadMore(lastIndex)
    }

    private fun loadData() {
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadData()
    }

    private fun initFilters() {
        // Each tap shows a fresh dialog as a child fragment with this fragment as its listener;
        // isCancelable false blocks closing it by back or an outside tap.
        binding.categories.setOnClickListener {
            DomainFragment().apply { dismissListener = this@VolunteerFragment }.apply {
                isCancelable = false
                show(this@VolunteerFragment.childFragmentManager, "TAG_DOMAIN")
            }
        }
        binding.location.setOnClickListener {
            LocationFragment().apply { dismissListener = this@VolunteerFragment }.apply {
                isCancelable = false
                show(this@VolunteerFragment.childFragmentManager, "TAG_LOCATION")
            }
        }
    }

    // governorateId == -1 means no location filter
    override fun onDismiss(governorateId: Int, cityId: Int, stepNumber: Int) {
        // governorateId indexes a governorate and cityId a city in it. The same indices are used
        // on frCountries and arCountries, so both tables must keep the same order.
        if (governorateId != -1) {
            // The shown language comes from preferences, Arabic by default; any other value shows
            // the French names.
            val preference = context!!.getSharedPreferences("m3ak", Context.MODE_PRIVATE)
            val lang = preference.getString("lang", "ar")!!
            // The filter always gets the French names; e.g. governorateId 0 and cityId 2 store
            // frCountries[0]'s name and its third city.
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
            // Without a location both labels read "all" and both location filter values are
            // cleared.
            binding.governate.text = getString(R.string.all)
            binding.city.text = getString(R.string.all)
            gov = ""
            city = ""
        }
        filterList()
    }

    private fun filterList() {
        // Any one non-empty value counts; e.g. only a sector picked sends it with empty gov, city
        // and service. With all four empty the unfiltered list is reloaded instead.
        isFiltered = (gov != "" || city != "" || secteur != "" || service != "")
        if (isFiltered) {
            viewModel.filter(gov, city, secteur, service)
        } else {
            viewModel.loadData()
        }
    }


    /**
     * The filter takes the stored French values, "" (not translate's "Tous") for nothing picked
     * and for the "all" entry; the labels show what was picked, "all" when empty.
     */
    override fun onDismiss(sectorName: String, serviceName: String, stepNumber: Int) {
        // An empty sector and the "all" entry both clear sector and service together, whatever
        // service was picked, while the labels still show the names received.
        val all = sectorName == "" || sectorName == getString(R.string.all)
        secteur = if (all) "" else translate(requireContext(), sectorName, R.array.categories, R.array.categories_translate)
        service = if (all) "" else translate(requireContext(), serviceName, R.array.all_services, R.array.service_translate)
        binding.category.text = if (sectorName == "") {
            getString(R.string.all)
        } else sectorName
        binding.subcategory.text = if (serviceName == "") {
            getString(R.string.all)
        } else serviceName
        filterList()
    }
}
