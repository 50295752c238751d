package com.quabedor.benevoles.model

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same request when their ids match; Request.equals compares createAt, which a save
 * renews.
 */
object MyRequestDiffCallback : DiffUtil.ItemCallback<Request>() {
    override fun areItemsTheSame(oldItem: Request, newItem: Request): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Request, newItem: Request): Boolean {
        return oldItem == newItem
    }
}
