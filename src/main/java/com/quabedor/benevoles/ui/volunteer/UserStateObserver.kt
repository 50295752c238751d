/*
 * Reacts to the view model's profile flag: with no volunteer profile the fragment's fab opens the
 * sign-in dialog, otherwise the fab is hidden.
 */
package com.quabedor.benevoles.ui.volunteer

import android.view.View
import androidx.lifecycle.Observer
import timber.log.Timber

internal class UserStateObserver(val fragment: VolunteerFragment) : Observer<Boolean> {
    override fun onChanged(hasNoVolunteerProfile: Boolean) {
        Timber.e("BOOL $hasNoVolunteerProfile")
        if (hasNoVolunteerProfile) {
            fragment.binding.fab.setOnClickListener(UserStateClickListener(this))
        } else {
            fragment.binding.fab.visibility = View.GONE
        }
    }
}
