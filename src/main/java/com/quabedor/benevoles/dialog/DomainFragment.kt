/*
 * Lets the user pick a sector from R.array.categories and then a service from a list chosen by
 * that sector. Both fields are AutoCompleteTextViews whose text is passed to dismissListener, with
 * the code 1, whenever the dialog closes. The filter button closes the dialog only when both
 * fields have text. Otherwise it marks the first empty field with the required error. Cancel
 * clears both fields first, so the listener then gets two empty strings.
 */
package com.quabedor.benevoles.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.fragment.app.DialogFragment

import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.FragmentDomainBinding
import com.quabedor.benevoles.utils.DismissListener

class DomainFragment : DialogFragment() {

    private lateinit var binding : FragmentDomainBinding

    var dismissListener : DismissListener?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDomainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_list_item_1,
            requireContext().resources.getStringArray(R.array.categories)
        )

        binding.cancel.setOnClickListener {
            binding.secteur.setText("")
            binding.service.setText("")
            dismiss()
        }

        binding.secteur.setAdapter(arrayAdapter)
        binding.secteur.setSelection(0)
        binding.filter.setOnClickListener {
            if (TextUtils.isEmpty(binding.secteur.text)) {
                binding.secteur.error = getString(R.string.required)
            } else if (TextUtils.isEmpty(binding.service.text)) {
                binding.service.error = getString(R.string.required)
            } else {
                dismiss()
            }
        }


        // The sector position picks the service array: 0 gives the single all_s entry, 1 to 5 give
        // health, assistant, habition, hardware and other, and any other position gives an empty
        // list. For example, tapping the third sector (pos 2) loads R.array.assistant.
        binding.secteur.setOnItemClickListener { _, _, pos, _ ->
            val list = when(pos){
                0 -> arrayOf(getString(R.string.all_s))
                1 -> resources.getStringArray(R.array.health)
                2 -> resources.getStringArray(R.array.assistant)
                3 -> resources.getStringArray(R.array.habition)
                4 -> resources.getStringArray(R.array.hardware)
                5 -> resources.getStringArray(R.array.other)
                else -> arrayOf()
            }

            // Clears the previous service so text picked for another sector is not kept with the
            // new one.
            binding.service.setText("",true)
            val serviceAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                list
            )
            binding.service.setAdapter(serviceAdapter)
            binding.service.setSelection(0)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including the back key or an outside touch, so the
        // listener gets whatever text the fields hold at that moment.
        dismissListener?.onDismiss(binding.secteur.text.toString(), binding.service.text.toString(),1)
    }
}
