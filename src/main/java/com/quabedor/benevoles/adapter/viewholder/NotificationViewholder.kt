/*
 * Fills one notification row with its title, message and received time. Type 1 rows get the
 * matching icon, a white background, a bolded opening in the message and a tap that opens
 * RequestDetailsActivity with the request id. Other types show the alert icon, the plain message
 * and no tap action.
 */
package com.quabedor.benevoles.adapter.viewholder

import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.text.style.StyleSpan
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.RequestDetailsActivity
import com.quabedor.benevoles.databinding.NotificationItemBinding
import com.quabedor.benevoles.storage.NotificationModel

import java.util.Calendar
import java.util.Locale

class NotificationViewholder(private val binding: NotificationItemBinding) : RecyclerView.ViewHolder(binding.root)
{
    fun bind(notificationModel: NotificationModel){
        binding.apply {
            title.text = notificationModel.title
            val context = binding.root.context
           if(notificationModel.type == 1){
               icon.setImageResource(R.drawable.matching)
               container.setBackgroundColor(context.resources.getColor(R.color.white))
               root.setOnClickListener(object : View.OnClickListener {
                   override fun onClick(v: View?) {
                     val intent = Intent(context,RequestDetailsActivity::class.java)
                       // The details screen gets only the id here, under "requestId".
                       intent.putExtra("requestId",notificationModel.requestId)
                       context.startActivity(intent)
                   }

               })
               // bold the part of the message before " a "
               val style : StyleSpan = StyleSpan(Typeface.BOLD)
               val spannable = SpannableStringBuilder(notificationModel.message)
               val end = notificationModel.message.indexOf(" a ")
               // The bold span covers the text before the first " a ". For example, in "Team a
               // posted", end is 4 and "Team" is bold. With no match, the message stays plain.
               if (end >= 0) spannable.setSpan(style, 0, end, 1)
               content.text = spannable
           }else {
               icon.setImageResource(R.drawable.notif_alert)
               // A recycled type 1 row would keep its listener.
               root.setOnClickListener(null)
               content.text = notificationModel.message
           }

             val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.setTimeInMillis(notificationModel.receivedAt)
            // The time is shown on a 24-hour clock, then day/month/year, in the device's default
            // locale calendar.
            val time =  DateFormat.format("HH:mm - dd/MM/yyyy", calendar).toString()
            this.time.text = time


        }
    }
}
