/*
 * Shared click handler that ignores taps; it is set on the photo when edit mode ends.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
