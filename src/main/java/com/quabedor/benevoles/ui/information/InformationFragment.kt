/*
 * Shows a notification summary card and three dial buttons. Once the view exists, a background
 * coroutine reads all stored notifications. On the main thread it then puts their count in the
 * card title and the first message in the card body. Tapping the card opens NotificationActivity,
 * and each phone button passes a fixed number to call, which opens the dialer without placing the
 * call.
 */
package com.quabedor.benevoles.ui.information

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.NotificationActivity
import com.quabedor.benevoles.databinding.FragmentInformationBinding
import com.quabedor.benevoles.storage.NotificationDAO
import com.quabedor.benevoles.storage.NotificationDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InformationFragment : Fragment() {

    /**
     * Assigned in onCreateView and read later by the click listeners and by the coroutine's UI
     * block.
     */
    private lateinit var binding: FragmentInformationBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, and the fragment manager attaches the returned
        // root.
        binding = FragmentInformationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title always gets the count, so an empty database shows zero.
        // A fragment left before the read starts or ends has no context or activity any more: then
        // nothing is shown.
        GlobalScope.launch {
            val notificationDao: NotificationDAO =
                NotificationDatabase.getDatabase(context ?: return@launch).notificationDao()
            val allNotifications = notificationDao.getAllNotifications()
            // Views are only touched on the main thread.
            activity?.runOnUiThread {
                // The fragment may be detached between posting and running this block, and
                // getString would then throw.
                if (!isAdded) return@runOnUiThread
                binding.alert.title.text = getString(R.string.count_notification, allNotifications.size)
                if (allNotifications.isNotEmpty()) {
                    // With no notifications, the body keeps the text from its layout.
                    binding.alert.content.text = allNotifications[0].message
                }
            }
        }

        binding.alert.root.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    NotificationActivity::class.java
                )
            )
        }

        binding.buttonPhone1.setOnClickListener {
            call("80101919")
        }

        binding.buttonPhone2.setOnClickListener {
            call("190")
        }

        binding.buttonPhone3.setOnClickListener {
            call("1807")
        }
    }

    /**
     * The tel: URI prefills the dialer, and the user still has to confirm the call.
     */
    private fun call(nbr: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$nbr")

        startActivity(intent)
    }
}
