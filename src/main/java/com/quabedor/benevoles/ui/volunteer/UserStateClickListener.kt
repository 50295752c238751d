/*
 * Shows a dialog when the floating button is tapped, offering to sign in or to create an account;
 * each choice starts the matching activity from the observer's fragment. UserStateObserver
 * installs it only when the view model reports no volunteer profile, and it reaches the fragment's
 * context and strings through that observer.
 */
package com.quabedor.benevoles.ui.volunteer

import android.content.Intent
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quabedor.benevoles.R
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity

internal class UserStateClickListener(val observer: UserStateObserver) : View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialAlertDialogBuilder(observer.fragment.requireContext())
            .setTitle(observer.fragment.getString(R.string.authenticate))
            .setMessage(observer.fragment.getString(R.string.auth_dialog_message))
            .setPositiveButton(observer.fragment.getString(R.string.conntect)) { _, _ ->
                val intent = Intent(observer.fragment.requireContext(), LoginActivity::class.java)
                observer.fragment.startActivity(intent)

            }.setNegativeButton(observer.fragment.getString(R.string.create_an_account)) { _, _ ->
                val intent = Intent(observer.fragment.context, SignupActivity::class.java)
                // Only the create-account choice sets this extra; the login intent carries none.
                intent.putExtra("createNormalUser", true)
                observer.fragment.startActivity(intent)
            }.create().show()
    }

}
