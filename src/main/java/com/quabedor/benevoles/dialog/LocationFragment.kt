/*
 * Lets the user pick a governorate and then one of its cities, from arCountries or frCountries
 * depending on the saved "lang" preference. The choice is kept as list positions in gov and city,
 * not as text, and both are passed to dismissListener with the code 0 when the dialog closes.
 * loadLocations runs in onViewCreated, after onCreateView has set binding, because loadData
 * attaches adapters and listeners to binding's views.
 */
package com.quabedor.benevoles.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.DialogFragment

import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.FragmentLocationBinding
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.DismissListener

class LocationFragment() : DialogFragment(){

    var dismissListener : DismissListener?=null
    private lateinit var binding : FragmentLocationBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLocationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Positions into the Location list and into the chosen governorate's villes list, where -1
     * means nothing picked.
     */
    private var gov = -1
    private var city = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadLocations()

        binding.cancel.setOnClickListener {
            binding.gov.setText("")
            binding.city.setText("")
            // Resetting both to -1 makes a cancelled dialog report no selection.
            gov = -1
            city = -1
            dismiss()
        }
    }

    private fun loadLocations() {
        // A missing "lang" counts as "ar", and any value other than "ar" loads frCountries.
        val lang = context!!.getSharedPreferences("m3ak", Context.MODE_PRIVATE)
            .getString("lang", "ar")!!
        if (lang == "ar")
            loadData(arCountries)
        else loadData(frCountries)
    }

    private fun loadData(locations : Location) {
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            locations.map { it.gouvernorat }
        )

        binding.gov.setAdapter(arrayAdapter)
        binding.gov.setSelection(0)
        // Each governorate tap rebuilds the city list from locations[pos].villes and resets city
        // to -1, so no city index from the earlier governorate is reported. For example, tapping
        // position 3 gives gov = 3 and city = -1 until a city is tapped.
        binding.gov.setOnItemClickListener { _, _, pos, _ ->
            val list = locations[pos].villes
            val cityAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                list
            )
            binding.city.setText("",true)
            binding.city.setAdapter(cityAdapter)
            binding.city.setSelection(0)
            gov = pos
            city = -1
        }
        // city changes only on a dropdown tap, so typing a city name alone leaves it at -1.
        binding.city.setOnItemClickListener { _, _, pos, _ ->
            city = pos
        }

        // A governorate without a city is refused, as DomainFragment refuses a sector without a
        // service, so city is never -1 with a governorate when the dialog closes.
        binding.filter.setOnClickListener {
            if (gov != -1 && city == -1) {
                binding.city.error = getString(R.string.required)
            } else {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The first two arguments are integer positions here, while DomainFragment passes field
        // text with the code 1.
        dismissListener?.onDismiss(gov, city,0)
    }
}
