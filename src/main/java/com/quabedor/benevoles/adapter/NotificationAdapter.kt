/*
 * Shows NotificationModel items as rows built from NotificationItemBinding and filled in by
 * NotificationViewholder. When a new list is submitted, NotificationDiffCallback decides which
 * rows changed, and onBindViewHolder passes the item at each position to its holder.
 */
package com.quabedor.benevoles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.quabedor.benevoles.adapter.viewholder.NotificationViewholder
import com.quabedor.benevoles.databinding.NotificationItemBinding
import com.quabedor.benevoles.storage.NotificationDiffCallback
import com.quabedor.benevoles.storage.NotificationModel

class NotificationAdapter : ListAdapter<NotificationModel, NotificationViewholder>(NotificationDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewholder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The row is inflated unattached, because RecyclerView adds it to the parent.
        val binding = NotificationItemBinding.inflate(layoutInflater, parent, false)
        return NotificationViewholder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewholder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
