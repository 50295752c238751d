/*
 * Shows Request items as rows, each inflated from MyRequestItemBinding and filled in by
 * MyRequestViewholder. Lists passed to submitList are compared with MyRequestDiffCallback, so only
 * rows whose items changed are rebound.
 */
package com.quabedor.benevoles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.quabedor.benevoles.adapter.viewholder.MyRequestViewholder
import com.quabedor.benevoles.databinding.MyRequestItemBinding
import com.quabedor.benevoles.model.MyRequestDiffCallback
import com.quabedor.benevoles.model.Request

class MyRequestAdapter : ListAdapter<Request, MyRequestViewholder>(MyRequestDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRequestViewholder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = MyRequestItemBinding.inflate(layoutInflater, parent, false)
        return MyRequestViewholder(binding)
    }

    override fun onBindViewHolder(holder: MyRequestViewholder, position: Int) {
        val myRequestListItem = getItem(position)
        holder.bind(myRequestListItem)
    }

}
