package com.quabedor.benevoles.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same volunteer when their ids match.
 */
object VolunteerDiffCallback : DiffUtil.ItemCallback<Volunteer>() {
    override fun areItemsTheSame(oldItem: Volunteer, newItem: Volunteer): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Volunteer, newItem: Volunteer): Boolean {
        return oldItem == newItem
    }
}
