/*
 * Negative button of the disable confirmation; it does nothing, so the dialog just closes.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.content.DialogInterface

internal object CancelDisableListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // no operation
    }

}
