/*
 * Fills one volunteer row and decides what a tap does, both according to the volunteer's
 * availability status. Available volunteers open VolunteerDetailActivity; unavailable ones only
 * show a toast and are drawn greyed out with an off icon. The row also shows the name, city, claps
 * count, a comma-joined list of translated services and a circle-cropped avatar.
 */
package com.quabedor.benevoles.adapter.viewholder

import android.content.Intent
import android.graphics.PorterDuff
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.VolunteerItemBinding
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.ui.volunteerdetail.VolunteerDetailActivity
import com.quabedor.benevoles.utils.translate

class VolunteerViewHolder(private val binding: VolunteerItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(volunteer: Volunteer) {
        // Only volunteers whose status is true can open the details screen.
        binding.root.setOnClickListener {
            if (volunteer.status) {
                val intent = Intent(binding.root.context, VolunteerDetailActivity::class.java)
                intent.putExtra("benevol", volunteer)
                // Availability days also travel on their own under the "avaible" key, besides
                // inside the volunteer object.
                intent.putExtra("avaible", volunteer.availabilityDays)
                binding.root.context.startActivity(
                    intent
                )
            } else {
                Toast.makeText(
                    binding.root.context,
                    binding.root.context.getString(R.string.not_dispo_long),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.apply {
            userName.text = volunteer.fullName
            // The status flag controls both the label text and the greyed styling.
            if (volunteer.status) {
                status.text = binding.root.context.getString(R.string.dispo)
                state.visibility = View.VISIBLE
            } else {
                status.text = binding.root.context.getString(R.string.not_dispo)
                status.setTextColor(binding.root.context.resources.getColor(R.color.line))
                state.setImageResource(R.drawable.status_off)
                // SRC_IN keeps the badge's shape but recolours it entirely grey.
                badge.setColorFilter(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.grey_700
                    ), PorterDuff.Mode.SRC_IN
                )
                container.setBackgroundColor(binding.root.context.resources.getColor(R.color.grey_disabled))
            }
            city.text = volunteer.city
            // A null claps list counts as none.
            clapsCount.text = (volunteer.claps?.size ?: 0).toString()
            val serviceTranslated: MutableList<String> = ArrayList()
            // service must be non-null or this throws. Each entry is passed through translate
            // using the two service arrays.
            for (service in volunteer.service!!) {
                serviceTranslated.add(
                    translate(
                        binding.root.context,
                        service,
                        R.array.service_translate,
                        R.array.all_services
                    )
                )
            }
            // Empty translations are dropped before joining, so results of "A", "" and "B" show as
            // "A, B".
            domain.text = serviceTranslated.filter { it.isNotEmpty() }
                .joinToString(separator = ", ")
            // The avatar is loaded asynchronously, fitted, and cropped to a circle.
            Glide
                .with(icon)
                .load(volunteer.image)
                .fitCenter()
                .apply(RequestOptions.circleCropTransform())
                .into(icon)
        }
    }
}
