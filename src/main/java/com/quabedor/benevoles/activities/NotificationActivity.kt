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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener {
            finish()
        }
        val adapter = NotificationAdapter()
        binding.recycler.adapter = adapter
        // Room is read off the main thread; the list is handed to the adapter on it.
        GlobalScope.launch {
            val notifications = NotificationDatabase.getDatabase(this@NotificationActivity)
                .notificationDao().getAllNotifications()
            runOnUiThread { adapter.submitList(notifications) }
        }
    }
}
