/*
 * Fills one request row from a Request and a poster profile that is fetched from Firestore. bind
 * formats the relative time and importance label, sets the description, translated service and
 * location, then starts an asynchronous read of the poster's document from the "users" collection.
 * The name and avatar are filled in only when that read succeeds. Importance picks the icon and
 * colour scheme, and a tap opens RequestDetailsActivity with the request and whatever poster
 * profile is held at that moment.
 */
package com.quabedor.benevoles.adapter.viewholder

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.crashlytics.android.Crashlytics
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.RequestDetailsActivity
import com.quabedor.benevoles.databinding.RequestItemBinding
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.utils.timeAgo
import com.quabedor.benevoles.utils.translate
import timber.log.Timber
import java.util.Date

class RequestViewholder(private val binding: RequestItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(request: Request) {
        // Mapping -1 to 0 lets it index the importance labels and take the low branch below. For
        // example, -1 gives label index 0, the low icon and a white background.
        if (request.importance == -1) request.importance = 0
        var user = Volunteer()
        // createAt must be non-null or this throws; timeAgo turns it into relative text.
        val timeago = timeAgo(Date(request.createAt!!))
        val context = binding.root.context
        val importanceLabels =
            context.resources.getStringArray(R.array.importance)
        // The time_importance string combines the relative time with the label chosen by
        // importance, so importance must be a valid index into R.array.importance.
        val timeText = context.getString(R.string.time_importance, timeago, importanceLabels[request.importance!!])
        val boldSpan = StyleSpan(Typeface.BOLD)
        val spannable = SpannableStringBuilder(timeText)
        // Bold from the " - " separator to the end of the text
        spannable.setSpan(boldSpan, timeText.indexOf(" - "), timeText.length, 1)
        binding.apply {
            date.text = spannable
            description.text = request.description
            secteur.text = translate(
                context, request.service!!, R.array.service_translate, R.array.all_services
            )
            location.text = String.format("%s - %s", request.govornate, request.city)
            // The read completes after bind returns; until then the name and image keep whatever
            // they showed before.
            FirebaseFirestore.getInstance().collection("users").document(request.addedBy!!)
                .get()
                .addOnSuccessListener { documentSnapshot: DocumentSnapshot ->
                    try {
                        // A missing document makes toObject null, and the resulting exception is
                        // caught below, so the row simply stays without a name or picture.
                        user = documentSnapshot.toObject(Volunteer::class.java)!!
                        name.text = user.fullName.toString()

                        Glide
                            .with(image)
                            .load(user.image)
                            .fitCenter()
                            .apply(RequestOptions.circleCropTransform())
                            .into(image)
                    } catch (e: Exception) {
                        // Only the request id is logged, which is enough to find the failing
                        // record.
                        Timber.e("Exception: " + request.id)
                        Crashlytics.logException(Exception("Exception: " + request.id))
                    }
                }
            // Values other than 0, 1 and 2 change neither the icon nor any colour.
            when (request.importance) {
                0 -> {
                    importance.setImageResource(R.drawable.importance_low)
                    container.setBackgroundColor(context.resources.getColor(R.color.white))
                }
                1 -> {
                    importance.setImageResource(R.drawable.importance_med)
                    container.setBackgroundColor(context.resources.getColor(R.color.white))

                }
                // High importance switches to a black background with white text on every text
                // view.
                2 -> {
                    importance.setImageResource(R.drawable.importance_high)
                    container.setBackgroundColor(context.resources.getColor(R.color.black))
                    name.setTextColor(context.resources.getColor(R.color.white))

                    description.setTextColor(context.resources.getColor(R.color.white))
                    location.setTextColor(context.resources.getColor(R.color.white))
                    date.setTextColor(context.resources.getColor(R.color.white))
                    secteur.setTextColor(context.resources.getColor(R.color.white))
                }
            }
            // The user variable is read at tap time, so the details screen gets the fetched
            // volunteer if the read has finished and an empty Volunteer() otherwise.
            root.setOnClickListener {
                val intentdetail =
                    Intent(context, RequestDetailsActivity::class.java)
                intentdetail.putExtra("data", request)
                intentdetail.putExtra("user", user)
                context.startActivity(
                    intentdetail
                )
            }
        }
    }

}
