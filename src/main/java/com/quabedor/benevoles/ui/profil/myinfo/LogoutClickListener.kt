/*
 * Asks for confirmation before logging out. When online, it shows a yes/no dialog: yes runs
 * LogoutConfirmListener and no does nothing. When offline, no dialog appears and a snackbar
 * reports the missing connection.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.quabedor.benevoles.R
import com.quabedor.benevoles.utils.isOnline

internal class LogoutClickListener(val fragment: MyInfoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (isOnline(this.fragment.requireContext())) {
            // Built from requireContext, so the fragment must still be attached when the tap
            // arrives.
            MaterialAlertDialogBuilder(this.fragment.requireContext())
                    .setMessage(this.fragment.getString(R.string.logout_verif))
                    .setPositiveButton(this.fragment.getString(R.string.yes), LogoutConfirmListener(this))
                    .setNegativeButton(this.fragment.getString(R.string.no), CancelLogoutListener)
                    .create()
                    .show()
        } else {
            Snackbar.make(v, this.fragment.getString(R.string.internet_message_error), Snackbar.LENGTH_LONG).show()
        }
    }

}
