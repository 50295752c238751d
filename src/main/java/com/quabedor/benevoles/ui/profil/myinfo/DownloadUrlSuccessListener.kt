/*
 * Last step of the photo upload: it passes the download URL, as a string, to the fragment's
 * updateInfo.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener

internal class DownloadUrlSuccessListener(private val listener: UploadSuccessListener) : OnSuccessListener<Uri> {
    override fun onSuccess(uri: Uri) {
        listener.fragment.updateInfo(uri.toString())
    }
}
