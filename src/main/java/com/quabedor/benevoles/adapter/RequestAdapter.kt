/*
 * Shows Request items as rows built from RequestItemBinding and filled in by RequestViewholder.
 * RequestDiffCallback compares submitted lists. Each bind logs the item id and marks the holder as
 * not recyclable.
 */
package com.quabedor.benevoles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.quabedor.benevoles.adapter.viewholder.RequestViewholder
import com.quabedor.benevoles.databinding.RequestItemBinding
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.RequestDiffCallback

import timber.log.Timber

class RequestAdapter : ListAdapter<Request, RequestViewholder>(RequestDiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewholder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding  = RequestItemBinding.inflate(layoutInflater, parent, false)
        return RequestViewholder(binding)
    }

    override fun onBindViewHolder(holder: RequestViewholder, position: Int) {
        val result = getItem(position)
        // Writes the id at error level for every bind.
        Timber.e("ID = ${result.id}")
        holder.bind(result)
        // The holder is kept out of the recycled pool, so it is not reused for another position
        // while this flag stays false.
        holder.setIsRecyclable(false)
    }

}
