/*
 * Yes-button handler of the logout confirmation; it calls the fragment's logout directly.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.content.DialogInterface

internal class LogoutConfirmListener(val listener: LogoutClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.fragment.logout()
    }

}
