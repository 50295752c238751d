/*
 * Turns the result of the availability write into feedback for the user. On success it shows a
 * toast naming the new state; on failure it reverts the switch and shows an error toast. It
 * reaches the fragment through the click listener that created it.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.quabedor.benevoles.R

internal class AvailabilityUpdateListener(private val listener: AvailabilitySwitchClickListener, private val isChecked: Boolean) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        // A non-null exception means the write failed: the switch goes back to the stored state
        // and the error toast is shown.
        if (task.exception == null) {
            // isChecked is the value that was sent, so a true write reports the user as available.
            if (isChecked) {
                Toast.makeText(listener.fragment.context!!, listener.fragment.getString(R.string.youre_available), Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(listener.fragment.context!!, listener.fragment.getString(R.string.youre_not_available), Toast.LENGTH_SHORT).show()
            }
        } else {
            listener.fragment.binding.dispoSwitchButton.isChecked = !isChecked
            Toast.makeText(listener.fragment.context!!, listener.fragment.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
        // Dismissed on both paths, closing the dialog opened before the write started.
        listener.fragment.dialog.dismiss()
    }
}
