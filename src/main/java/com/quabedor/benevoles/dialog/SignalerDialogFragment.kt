package com.quabedor.benevoles.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.FragmentSignalerDialogBinding
import com.quabedor.benevoles.model.Report
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Date

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SignalerDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SignalerDialogFragment : DialogFragment() {
    /**
     * Read from arguments in onCreate; stays null when the fragment is created without
     * newInstance.
     */
    private var volunteerName: String? = null
    private var volunteerId: String? = null

    /**
     * Assigned in onCreateView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSignalerDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            volunteerName = it.getString(ARG_PARAM1)
            volunteerId = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSignalerDialogBinding.inflate(inflater, container, false)

        // The report is saved only when validateForm passes; the dialog stays open otherwise.
        binding.buttonConfirmer.setOnClickListener {
            if (validateForm()) {
                save()
            }
        }

        binding.buttonAnnuler.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    /**
     * reportAt is wall-clock milliseconds since the epoch. reporter is null when no user is signed
     * in. If the Firestore add fails, an error toast is shown and the dialog stays open.
     */
    private fun save() {
        val report = Report()
        report.reportAt = Date().time
        val firebaseUser = FirebaseAuth.getInstance().currentUser
        report.reporter = firebaseUser?.uid
        report.volunteer = volunteerId
        report.descrption = binding.report.text.toString()
        FirebaseFirestore.getInstance().collection("reports").add(report).addOnCompleteListener {
            // The dialog may be gone by then (cancelled, or its screen rotated).
            if (!isAdded) return@addOnCompleteListener
            if (it.exception == null) {
                Toast.makeText(requireContext(), getString(R.string.signaler), Toast.LENGTH_SHORT)
                    .show()
                dismiss()
            } else {
                Toast.makeText(requireContext(), getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun validateForm(): Boolean {
        var result = true
        // Null or empty text fails. Whitespace-only text passes, since isEmpty checks length only.
        if (TextUtils.isEmpty(binding.report.text)) {
            binding.report.error = getString(R.string.required)
            result = false
        } else {
            // Clears the error left by an earlier failed attempt.
            binding.report.error = null
        }

        return result
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param volunteerName Name of the reported volunteer.
         * @param volunteerId Id of the reported volunteer, stored with the report.
         * @return A new instance of fragment SignalerDialogFragment.
         */
        @JvmStatic
        fun newInstance(volunteerName: String, volunteerId: String) =
            SignalerDialogFragment().apply {
                // Arguments survive fragment recreation, unlike constructor parameters, so
                // onCreate reads them back from here.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, volunteerName)
                    putString(ARG_PARAM2, volunteerId)
                }
            }
    }
}
