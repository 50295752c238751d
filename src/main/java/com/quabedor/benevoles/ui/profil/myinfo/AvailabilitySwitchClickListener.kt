/*
 * Handles taps on the availability switch. When the device is online, it shows the fragment's
 * progress dialog and writes the switch state to the user's "status" field in Firestore, and
 * AvailabilityUpdateListener reports the result. When offline, it only shows a snackbar.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.quabedor.benevoles.R
import com.quabedor.benevoles.utils.isOnline

internal class AvailabilitySwitchClickListener(val fragment: MyInfoFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (isOnline(this.fragment.requireContext())) {
            this.fragment.displayDialog()
            // The switch has already toggled when the click arrives, so this is the new value to
            // store.
            val isChecked : Boolean = this.fragment.binding.dispoSwitchButton.isChecked
            this.fragment.mFirestore.collection("users").document(this.fragment.thisUser!!.id.toString()).update("status", isChecked)
                    .addOnCompleteListener(AvailabilityUpdateListener(this, isChecked))
        } else {
            Snackbar.make(v, this.fragment.getString(R.string.internet_message_error), Snackbar.LENGTH_LONG).show()
        }
    }

}
