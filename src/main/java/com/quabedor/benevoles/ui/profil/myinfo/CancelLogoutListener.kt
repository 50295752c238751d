/*
 * Negative button of the logout confirmation; it does nothing, so the dialog just closes.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.content.DialogInterface

internal object CancelLogoutListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // no operation
    }

}
