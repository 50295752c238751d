/*
 * Forwards each received broadcast to a single static listener as the online flag from isOnline.
 */
package com.quabedor.benevoles.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quabedor.benevoles.utils.isOnline

/**
 * Tells connectivityReceiverListener, set by the shown activity, whether the device is online.
 */
class NetworkBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        connectivityReceiverListener?.onNetworkConnectionChanged(isOnline(context))
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        /**
         * Shared by all receiver instances; while it is null, broadcasts are dropped, and a new
         * assignment replaces the previous listener.
         */
        var connectivityReceiverListener: ConnectivityReceiverListener? = null
    }
}
