package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.quabedor.benevoles.R

/**
 * isChecked is the value that was written, captured at click time, so the toast names what was
 * sent.
 */
internal class VolunteerUpdateListener(private val listener: VolunteerSwitchClickListener, private val isChecked: Boolean) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        if (task.exception == null) {
            if (isChecked) {
                Toast.makeText(listener.fragment.context!!, listener.fragment.getString(R.string.youre_volunteer), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(listener.fragment.context!!, listener.fragment.getString(R.string.youre_not_volunteer), Toast.LENGTH_SHORT).show()
            }
        } else {
            // The write failed: the switches go back to the stored state and the error is shown.
            listener.fragment.binding.benevoleSwitchButton.isChecked = !isChecked
            listener.fragment.binding.dispoSwitchButton.visibility = if (isChecked) View.GONE else View.VISIBLE
            Toast.makeText(listener.fragment.context!!, listener.fragment.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
        // Runs on failure too, so the progress dialog closes either way.
        listener.fragment.dialog.dismiss()
    }
}
