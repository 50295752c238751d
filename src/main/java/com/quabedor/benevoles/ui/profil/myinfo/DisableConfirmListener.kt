/*
 * Confirms disabling: it shows the fragment's progress dialog first, then asks the fragment to
 * mark the user disabled.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.content.DialogInterface

internal class DisableConfirmListener(val listener: DisableClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.fragment.displayDialog()
        listener.fragment.setDisabledTrue()
    }

}
