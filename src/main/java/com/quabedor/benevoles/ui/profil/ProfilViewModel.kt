/*
 * Holds one fixed string in LiveData and exposes it read-only through text, so observers cannot
 * change it.
 */
package com.quabedor.benevoles.ui.profil

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ProfilViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
