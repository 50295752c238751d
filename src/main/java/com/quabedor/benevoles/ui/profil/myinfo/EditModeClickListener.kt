/*
 * Toggles the profile screen between viewing and editing. Each branch sets the visibility of the
 * volunteer, update, gender and logout views, flips the fragment's editMode flag, and passes the
 * new value to changeViewEditable. It also relabels the edit button and swaps the photo's click
 * handler between a no-op and image selection. Leaving edit mode also redraws the fields from the
 * stored user.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.view.View
import com.quabedor.benevoles.R

internal class EditModeClickListener(val fragment: MyInfoFragment) : View.OnClickListener {


    override fun onClick(v: View) {
        // True means the screen is currently editable, so this branch leaves edit mode.
        if(this.fragment.editMode){
            this.fragment.binding.beVolunteerButton.visibility = View.VISIBLE
            this.fragment.binding.updateButton.visibility = View.GONE
            this.fragment.binding.gender.visibility = View.GONE
            this.fragment.binding.logoutContainer.visibility = View.VISIBLE
            this.fragment.binding.image.isClickable = false
            this.fragment.editMode = !this.fragment.editMode
            this.fragment.changeViewEditable(this.fragment.editMode)
            this.fragment.binding.editInfo.text = this.fragment.getString(R.string.update_info)
            // Skipped when no user is loaded, leaving the fields as they are.
            if(this.fragment.thisUser!= null){
                this.fragment.initView(this.fragment.thisUser!!)
            }
            this.fragment.binding.image.setOnClickListener  (NoOpClickListener)
        }
        else {
            this.fragment.binding.gender.visibility = View.VISIBLE
            this.fragment.binding.beVolunteerButton.visibility = View.GONE
            this.fragment.binding.updateButton.visibility = View.VISIBLE
            this.fragment.binding.logoutContainer.visibility = View.GONE
            this.fragment.binding.image.isClickable = true
            this.fragment.editMode = !this.fragment.editMode
            this.fragment.changeViewEditable(this.fragment.editMode)
            this.fragment.binding.editInfo.text = this.fragment.getString(R.string.cancel)
            // The new listener keeps this object only to reach the fragment.
            this.fragment.binding.image.setOnClickListener(ImageSelectionClickListener(listener = this))
        }
    }
}
