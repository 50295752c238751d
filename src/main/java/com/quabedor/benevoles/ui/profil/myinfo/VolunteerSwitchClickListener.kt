/*
 * Handles taps on the volunteer switch. When online, it shows the progress dialog, shows or hides
 * the availability switch to match, and writes the new value to the user's "volunteer" field;
 * VolunteerUpdateListener reports the outcome. When offline, only a snackbar appears.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.quabedor.benevoles.R
import com.quabedor.benevoles.utils.isOnline

internal class VolunteerSwitchClickListener(val fragment: MyInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (isOnline(this.fragment.requireContext())) {
            fragment.displayDialog()
            val isChecked : Boolean = fragment.binding.benevoleSwitchButton.isChecked
            // The visibility changes before the write finishes, so the screen reacts at once; a
            // failed write puts it back.
            if (isChecked) {
                fragment.binding.dispoSwitchButton.visibility = View.VISIBLE
            } else {
                fragment.binding.dispoSwitchButton.visibility = View.GONE
            }
            fragment.mFirestore.collection("users").document(fragment.thisUser!!.id.toString()).update("volunteer", isChecked)
                    .addOnCompleteListener(VolunteerUpdateListener(this, isChecked))
        } else {
            Snackbar.make(v, fragment.getString(R.string.internet_message_error), Snackbar.LENGTH_LONG).show()
        }
    }

}
