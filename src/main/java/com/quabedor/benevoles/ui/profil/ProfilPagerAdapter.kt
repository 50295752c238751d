/*
 * Supplies the two tabs of the profile screen: position 0 gives the personal info page, and any
 * other position gives the requests page. getCount limits positions to 0 and 1. getPageTitle maps
 * them the same way, so titles and pages stay in step.
 */
package com.quabedor.benevoles.ui.profil

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quabedor.benevoles.R
import com.quabedor.benevoles.ui.profil.myinfo.MyInfoFragment
import com.quabedor.benevoles.ui.profil.myrequests.MyRequestsFragment

/**
 * The context is used only to resolve the tab title strings.
 */
class ProfilPagerAdapter(val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                MyInfoFragment()
            }
            else -> {
                MyRequestsFragment()
            }
        }
    }


    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                return context.getString(R.string.my_information)
            }
            else -> {
                return context.getString(R.string.my_request)
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
