/*
 * Builds a get-content intent for any image type, and decodes the Uri that an activity result
 * returns into a Bitmap.
 */
package com.quabedor.benevoles.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object ImagePicker {
    fun getPickImageIntent(context: Context): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    /**
     * Null when the pick was cancelled or gave no Uri.
     */
    fun getImageFromResult(context: Context, resultCode: Int, data: Intent?): Bitmap? {
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) return null
        // A null stream gives null. The use call closes the stream after decoding, and data that
        // can't be decoded also yields null.
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }
}
