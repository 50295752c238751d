/*
 * Photo tap handler used in edit mode; it forwards to the fragment's imageSelection.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View

internal class ImageSelectionClickListener(val listener: EditModeClickListener) : View.OnClickListener {

    override fun onClick(v: View) {
        listener.fragment.imageSelection()
    }
}
