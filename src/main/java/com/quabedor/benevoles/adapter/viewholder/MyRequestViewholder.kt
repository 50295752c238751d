/*
 * Fills one row of the user's own requests and offers update and delete actions for it. bind
 * writes the request fields at once, then fetches the author's user document from Firestore and
 * fills in the name and avatar when it arrives. The options button opens a two-item dialog that
 * either starts UpdateRequestActivity with the request id or deletes the Firestore document.
 * During a delete, a loading dialog is shown and kept in the dialog field until the delete
 * succeeds or fails. Tapping the row opens RequestDetailsActivity with the request and whatever
 * user has loaded so far.
 */
package com.quabedor.benevoles.adapter.viewholder

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.RequestDetailsActivity
import com.quabedor.benevoles.activities.UpdateRequestActivity
import com.quabedor.benevoles.databinding.MyRequestItemBinding
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.utils.isOnline
import com.quabedor.benevoles.utils.timeAgo

import java.util.Date

class MyRequestViewholder(private val binding: MyRequestItemBinding) :RecyclerView.ViewHolder(binding.root)
{
    /**
     * Set only by the one-argument displayDialog. deleteRequest calls that before it starts the
     * delete, so the field is assigned before either listener dismisses it.
     */
    private lateinit var dialog: AlertDialog
    fun bind(request: Request) {
        // Starts empty and is replaced once the Firestore lookup succeeds, so the click listener
        // below sees the loaded user only after that callback has run.
        var user : Volunteer = Volunteer()
        // As in RequestViewholder, an importance of -1 is stored as 0 before it indexes the labels.
        if (request.importance == -1) request.importance = 0
        // Calc timeago and get importance
        val ago = timeAgo(Date(request.createAt!!))
        val context : Context = binding.root.context
        // importance indexes the importance string array directly, so it must lie within that
        // array's bounds.
        val importance = context.resources.getStringArray(R.array.importance)[request.importance!!]

        // and set them in date widget
        binding.date.text = context.getString(R.string.time_importance,ago,importance)

        // Get Needs request & bind it
        binding.description.text = request.description
        binding.secteur.text = request.service
        binding.location.text = String.format("%s - %s",request.govornate,request.city)

        // addedBy must be non-null. The lookup runs asynchronously, so the name and image are set
        // some time after bind returns.
        FirebaseFirestore.getInstance().collection("users").document(request.addedBy!!)
            .get()
            .addOnSuccessListener {
                // A missing user document gives null here, and the row keeps the empty user.
                user = it.toObject(Volunteer::class.java) ?: return@addOnSuccessListener
                binding.name.text = user.fullName.toString()
                Glide.with(binding.image).load(user.image).fitCenter().
                                apply(RequestOptions.circleCropTransform()).
                                into(binding.image)

            }

        // Calculate & set importance
        when(request.importance){
            0 -> binding.importance.setImageResource(R.drawable.importance_low)
            1 -> binding.importance.setImageResource(R.drawable.importance_med)
            2 -> binding.importance.setImageResource(R.drawable.importance_high)

        }

        // Open option Dialog
        binding.option.setOnClickListener {
            displayDialog(request , context)
        }

        // Open Details page
        binding.root.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context, RequestDetailsActivity::class.java)
                intent.putExtra("data",request)
                // If the row is tapped before the user document loads, the empty Volunteer is
                // sent.
                intent.putExtra("user",user)
                context.startActivity(intent)
            }

        })

    }

    private fun updateRequest(request: Request , context: Context) {
        val intent = Intent(context, UpdateRequestActivity::class.java)
        // Only the id is passed, under the key "requestID".
        intent.putExtra("requestID",request.id)
        context.startActivity(intent)
    }
    private fun deleteRequest(request: Request ,context: Context) {
        if(isOnline(context)){
            // Shows the loading dialog and assigns the dialog field before the delete starts,
            // because both listeners dismiss it.
            displayDialog(context)
            FirebaseFirestore.getInstance().collection("requests").document(request.id!!)
                .delete()
                .addOnSuccessListener { _ ->
                    Toast.makeText(
                        context,
                        context.getString(R.string.req_deleted),
                        Toast.LENGTH_LONG
                    ).show()
                    dialog.dismiss()
                }
                .addOnFailureListener {
                    dialog.dismiss()
                    Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_LONG).show()
                }

        }else {
            // When offline, nothing is deleted and a message is anchored to the options button.
            val snackbar = Snackbar.make(binding.option,context.getString(R.string.internet_message_error),Snackbar.LENGTH_LONG)
            snackbar.show()
        }
    }

    private fun displayDialog(request: Request ,context: Context) {
        val items = arrayOf(context.getString(R.string.update),context.getString(R.string.delete))
        val alert = AlertDialog.Builder(context)
        // Item indexes follow the items array: 0 is update and 1 is delete.
        alert.setItems(items) {dialog, i ->
            when(i){
                0 -> updateRequest(request , context)
                1 -> deleteRequest(request,context)

            }
        }
        alert.show()
    }
    /**
     * Builds the loading dialog in code: a horizontal, centred layout holding an indeterminate
     * spinner and the loading text. It stores the dialog in the field so the delete listeners can
     * dismiss it.
     */
    private fun displayDialog(context: Context) {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.setPadding(30,30,30,30)
        linearLayout.gravity = Gravity.CENTER
        var linearLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayoutParam.gravity = Gravity.CENTER
        linearLayout.layoutParams = linearLayoutParam

        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0,0,30,0)
        progressBar.layoutParams = linearLayoutParam


        // A new params object is made, so the text view does not share the one the progress bar
        // already holds.
        linearLayoutParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        linearLayoutParam.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = context.getString(R.string.loading)
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = linearLayoutParam

        linearLayout.addView(progressBar)
        linearLayout.addView(tvText)

        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setView(linearLayout)

        dialog = builder.create()
        dialog.show()

        // After show, the window's attributes are copied and resized to wrap the content, so the
        // dialog only takes the size of the spinner and text.
        if (dialog.window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }



    }
}
