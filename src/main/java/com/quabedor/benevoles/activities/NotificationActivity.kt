package com.quabedor.benevoles.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quabedor.benevoles.adapter.NotificationAdapter
import com.quabedor.benevoles.databinding.ActivityNotifBinding
import com.quabedor.benevoles.storage.NotificationDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NotificationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNotifBinding
    private val adapter = NotificationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        binding.recycler.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Loaded each time the list shows, so a row removed meanwhile (its request found deleted)
        // is gone. Room is read off the main thread; the list is handed to the adapter on it.
        GlobalScope.launch {
            val notifications = NotificationDatabase.getDatabase(this@NotificationActivity)
                .notificationDao().getAllNotifications()
            runOnUiThread { adapter.submitList(notifications) }
        }
    }
}
