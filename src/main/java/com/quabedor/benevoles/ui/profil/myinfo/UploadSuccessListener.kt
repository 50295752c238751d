/*
 * After a file upload succeeds, it asks the same storage reference for its download URL and passes
 * the URL on through DownloadUrlSuccessListener. Only success is handled at either step.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask

internal class UploadSuccessListener(val fragment: MyInfoFragment, private val reference: StorageReference) : OnSuccessListener<UploadTask.TaskSnapshot?> {
    override fun onSuccess(taskSnapshot: UploadTask.TaskSnapshot?) {
        reference.downloadUrl.addOnSuccessListener(DownloadUrlSuccessListener(this))
    }
}
