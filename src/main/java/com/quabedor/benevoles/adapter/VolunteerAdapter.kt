/*
 * Shows Volunteer items as rows built from VolunteerItemBinding and filled in by
 * VolunteerViewHolder. VolunteerDiffCallback compares submitted lists. Each holder is bound once
 * per position and marked not recyclable.
 */
package com.quabedor.benevoles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.quabedor.benevoles.adapter.viewholder.VolunteerViewHolder
import com.quabedor.benevoles.databinding.VolunteerItemBinding
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.model.VolunteerDiffCallback

class VolunteerAdapter: ListAdapter<Volunteer,VolunteerViewHolder>(VolunteerDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VolunteerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = VolunteerItemBinding.inflate(layoutInflater,parent,false)
        return VolunteerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VolunteerViewHolder, position: Int) {
        holder.bind(getItem(position))
        // Keeps RecyclerView from handing this holder to another position while the flag is false.
        holder.setIsRecyclable(false)
    }
}
