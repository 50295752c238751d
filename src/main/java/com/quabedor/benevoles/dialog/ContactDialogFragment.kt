package com.quabedor.benevoles.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quabedor.benevoles.databinding.FragmentContatDialogBinding

/**
 * phoneNumber is used by the SMS, dial and WhatsApp cards; emailAddress by the email card.
 */
private const val ARG_SMS = "sms"
private const val ARG_PHONE = "phone"
private const val ARG_EMAIL = "email"
private const val ARG_WHATSAPP = "whatsapp"

class ContactDialogFragment : BottomSheetDialogFragment() {
    private var phoneNumber: String? = null
    private var emailAddress: String? = null

    private var whatsapp : Boolean = false
    private var sms : Boolean = false
    private var email : Boolean = false
    private var phone : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments all four flags stay false, so every card is hidden and phoneNumber and
        // emailAddress stay null.
        arguments?.let {
            phoneNumber = it.getString(ARG_PARAM1)
            emailAddress = it.getString(ARG_PARAM2)
            sms = it.getBoolean(ARG_SMS)
            phone = it.getBoolean(ARG_PHONE)
            email = it.getBoolean(ARG_EMAIL)
            whatsapp = it.getBoolean(ARG_WHATSAPP)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentContatDialogBinding.inflate(layoutInflater)

        binding.cardSms.setOnClickListener {
            val uri = Uri.parse(String.format("smsto:%s", phoneNumber))
            val smsIntent = Intent(Intent.ACTION_SENDTO, uri)
            smsIntent.putExtra("sms_body", "")
            startActivityForResult(smsIntent, 200);
        }

        binding.cardPhone.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phoneNumber")
            startActivity(intent)
        }

        binding.cardWhats.setOnClickListener {
            // phoneNumber is given without a country code because +216 is prepended, e.g.
            // "12345678" gives phone=+21612345678.
            val url = "https://api.whatsapp.com/send?phone=+216$phoneNumber"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        binding.cardEmail.setOnClickListener {
            // fromParts puts emailAddress as the mailto scheme-specific part, so the address needs
            // no manual escaping.
            val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", emailAddress, null))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Body")

            // The chooser makes the user pick a mail app each time instead of reusing a default.
            startActivity(Intent.createChooser(emailIntent, "Send email..."))
        }

        // Every card gets a listener above; these flags only control visibility, and a GONE card
        // cannot be tapped.
        if (!sms) {
            binding.cardSms.visibility = View.GONE
        }
        if (!phone) {
            binding.cardPhone.visibility = View.GONE
        }
        if (!whatsapp){
            binding.cardWhats.visibility = View.GONE
        }
        if (!email){
            binding.cardEmail.visibility = View.GONE
        }

        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param phoneNumber Number for the SMS, dial and WhatsApp cards.
         * @param emailAddress Address for the email card.
         * @return A new instance of fragment ContactDialogFragment.
         */
        fun newInstance(phoneNumber: String, emailAddress: String, sms: Boolean, phone: Boolean, email: Boolean, whatsapp: Boolean)=
            ContactDialogFragment().apply {
                // These keys must match the ones read in onCreate; the Bundle is what the fragment
                // reads back when it is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, phoneNumber)
                    putString(ARG_PARAM2, emailAddress)
                    putBoolean(ARG_SMS, sms)
                    putBoolean(ARG_EMAIL, email)
                    putBoolean(ARG_PHONE, phone)
                    putBoolean(ARG_WHATSAPP, whatsapp)
                }
            }
    }
}
