package com.quabedor.benevoles.ui.profil

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.NotificationActivity
import com.quabedor.benevoles.databinding.FragmentProfilBinding
import com.quabedor.benevoles.storage.NotificationDAO
import com.quabedor.benevoles.storage.NotificationDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {
    private val viewPager: ViewPager? = null
    private val tabLayout: TabLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is local, so the coroutine and the click listener below hold their own
        // reference to it.
        val binding = FragmentProfilBinding.inflate(layoutInflater)

        /*Page Adapter*/
        val pagerAdapter =
            ProfilPagerAdapter(context!!, childFragmentManager)
        // childFragmentManager nests the tab pages in this fragment. The tabs then take their
        // titles from the adapter's getPageTitle.
        binding.viewpagerMain.adapter = pagerAdapter

        /*Tab layout setup with view pager*/
        binding.tabsMain.setupWithViewPager(binding.viewpagerMain)
        // This is the same summary as in InformationFragment. It shows the notification count, and
        // the first message only when the list is non-empty.
        // A fragment left before the read starts or ends has no context or activity any more: then
        // nothing is shown.
        GlobalScope.launch {
            val notificationDao: NotificationDAO =
                NotificationDatabase.getDatabase(context ?: return@launch).notificationDao()
            val allNotifications = notificationDao.getAllNotifications()
            // Views are only touched on the main thread.
            activity?.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                binding.alert.title.text = getString(
                    R.string.count_notification,
                    allNotifications.size
                )
                if (allNotifications.isNotEmpty()) {
                    binding.alert.content.text = allNotifications[0].message
                }
            }
        }

        // Tapping the card opens the full notification list.
        binding.alert.root.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    NotificationActivity::class.java
                )
            )
        }

        return binding.root
    }
}
