/*
 * Tells DiffUtil how to match old and new notification rows and when a matched row must be
 * redrawn.
 */
package com.quabedor.benevoles.storage

import androidx.recyclerview.widget.DiffUtil

/**
 * receivedAt and type are the row's key; the contents are the shown fields.
 */
object NotificationDiffCallback : DiffUtil.ItemCallback<NotificationModel>() {
    override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
        return oldItem.receivedAt == newItem.receivedAt && oldItem.type == newItem.type
    }

    override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel): Boolean {
        // receivedAt is not compared because matched rows already share it; a changed title alone,
        // for example, triggers a rebind.
        return oldItem.title == newItem.title && oldItem.message == newItem.message &&
            oldItem.requestId == newItem.requestId && oldItem.type == newItem.type
    }
}
