/*
 * Shows one help request with its author's details and a way to contact them. The request and
 * author either arrive as Parcelable extras "data" and "user", or, when the extras carry a
 * "requestId", are fetched from Firestore: first the request document, then its author from
 * "users". Both lateinit fields must be set before updateUI runs, because it reads them to fill
 * every view. The contact button opens ContactDialogFragment with the author's phone number, email
 * and the channels the author accepts.
 */
package com.quabedor.benevoles.activities

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.ActivityRequestDetailsBinding
import com.quabedor.benevoles.dialog.ContactDialogFragment
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.utils.timeAgo
import com.quabedor.benevoles.utils.translate
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RequestDetailsActivity : AppCompatActivity() {
    lateinit var request: Request
    lateinit var user: Volunteer

    private lateinit var binding: ActivityRequestDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }
        // The intent must carry extras. The "requestId" key alone decides whether data is fetched
        // or read from the intent.
        val fromNotif = this.intent.extras!!.containsKey("requestId")
        if (fromNotif) {
            downloadData(this.intent.extras?.getString("requestId")!!)
        } else {
            request = this.intent.getParcelableExtra("data")!!
            user = this.intent.getParcelableExtra("user")!!
            updateUI()
        }
    }

    private fun downloadData(requestId: String) {
        FirebaseFirestore.getInstance().collection("requests").document(requestId)
            .get().addOnCompleteListener {
                try {
                    // it.result throws RuntimeExecutionException if the fetch failed. toObject
                    // gives null for a missing document, and the !! turns that into a
                    // NullPointerException. A null addedBy on the next call also throws one, so
                    // both cases reach the deleted-request dialog.
                    request = it.result!!.toObject(Request::class.java)!!
                    FirebaseFirestore.getInstance().collection("users")
                        .document(request.addedBy!!).get()
                        .addOnCompleteListener {
                            // A missing or unread author leaves an empty one, as a list row
                            // then sends.
                            user = it.takeIf { it.isSuccessful }?.result?.toObject(Volunteer::class.java) ?: Volunteer()
                            // Runs only once both fetches are done, so request and user are both
                            // set here.
                            updateUI()
                        }
                } catch (e: NullPointerException) {
                    MaterialAlertDialogBuilder(this).setTitle(getString(R.string.thakns_for_help))
                        .setMessage(getString(R.string.request_deleted))
                        .setPositiveButton("OK") { _, _ ->
                            GlobalScope.launch {
                                // The stored notification is keyed by the request id, so the entry
                                // for this request is removed before the screen closes.
                                NotificationDatabase
                                    .getDatabase(this@RequestDetailsActivity)
                                    .notificationDao().deleteNotification(requestId)
                                finish()
                            }
                        }.create().show()

                } catch (e: RuntimeExecutionException) {
                    // The fetch failed: the request may still be there, so its notification stays.
                    MaterialAlertDialogBuilder(this).setTitle(getString(R.string.error))
                        .setPositiveButton("OK") { _, _ -> finish() }.create().show()
                }
            }
    }

    /**
     * Needs request and user to be set already. It is called either straight from onCreate or from
     * the second Firestore callback.
     */
    fun updateUI() {
        // As in a list row, an importance of -1 is shown as the low one.
        if (request.importance == -1) request.importance = 0
        binding.domain.text = String.format("%s", user.domain)
        // Only 0, 1 and 2 have an icon. Any other value leaves the image as the layout set it.
        when (request.importance) {
            0 -> {
                binding.importance.setImageResource(R.drawable.importance_low)
            }
            1 -> {
                binding.importance.setImageResource(R.drawable.importance_med)
            }
            2 -> {
                binding.importance.setImageResource(R.drawable.importance_high)
            }
        }
        Glide.with(this).load(user.image)
            .fitCenter().apply(RequestOptions.circleCropTransform())
            .into(binding.image)
        binding.domain.text = user.domain
        // The importance value indexes the string array directly. For example, 2 picks the third
        // entry, and a value past the array's end throws.
        val importance = resources.getStringArray(R.array.importance)[request.importance!!]
        // createAt is read as epoch milliseconds.
        val createdAt = timeAgo(Date(request.createAt!!))
        val timeImportance = getString(R.string.time_importance, createdAt, importance)
        val bss = StyleSpan(android.graphics.Typeface.BOLD)
        val spanTxt = SpannableStringBuilder(timeImportance)
        // Bolds from the first " - " to the end of the text, which is the importance part. If the
        // formatted text had no " - ", indexOf would give -1 and setSpan would throw.
        spanTxt.setSpan(
            bss,
            timeImportance.indexOf(" - "),
            timeImportance.length,
            1
        )
        binding.date.text = spanTxt
        binding.description.text = request.description
        binding.location.text = String.format("%s - %s", request.govornate, request.city)
        val secteur = translate(this, request.secteur!!, R.array.categories_translate, R.array.categories)
        val service = translate(this, request.service!!, R.array.service_translate, R.array.all_services)
        binding.secteur.text = String.format("%s - %s", secteur, service)
        // A physical person shows just the name. Any other type shows the name followed by the
        // translated type in parentheses, as in "Name (Type)".
        binding.name.text = if (user.type == getString(R.string.physical_person)) {
            user.fullName
        } else {
            (String.format("%s (%s)", user.fullName, translate(this, user.type!!, R.array.type_translate, R.array.type)))
        }
        binding.date.text = spanTxt
        var sms = false
        var email = false
        var tel = false
        var whatsApp = false
        // Entries must match these labels exactly. Unknown entries are ignored, and a null list
        // leaves all four channels off.
        if (user.connectionAvailability != null) {
            for (e in user.connectionAvailability!!) {
                when (e) {
                    "Email" -> email = true
                    "SMS" -> sms = true
                    "Téléphone" -> tel = true
                    "WhatsApp" -> whatsApp = true
                }
            }
        }

        binding.contact.setOnClickListener {
            // A null phone number or email becomes the text "null" through toString().
            ContactDialogFragment.newInstance(user.phoneNumber.toString(), user.email.toString(), sms, tel, email, whatsApp)
                .show(supportFragmentManager, "CONTACT_TAG")
        }
    }
}
