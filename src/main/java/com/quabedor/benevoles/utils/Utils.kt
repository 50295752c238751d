/*
 * App-wide top-level helpers for dialogs, connectivity, relative time text, string translation and
 * push token storage. The only shared state is the isOnline flag. The token path starts with
 * getToken's asynchronous instance-id fetch and passes through updateToken, which writes the token
 * to the signed-in user's document, before reaching the caller's callback.
 */
package com.quabedor.benevoles.utils

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.format.DateUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.FirebaseInstanceId
import com.quabedor.benevoles.R
import java.util.Calendar
import java.util.Date
import timber.log.Timber

/**
 * A mutable top-level flag that is separate from the isOnline function of the same name.
 */
var isOnline = true

fun Context.displayMaterialDialog(
    title: String,
    message: String,
    buttonText: String? = "OK",
    dismissFunction: () -> Unit
) {

    // The dialog is not cancelable, so back presses and outside taps leave it open. The neutral
    // button, which runs dismissFunction, is the user's way to close it.
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setNeutralButton(buttonText) { _, _ ->
            dismissFunction()
        }
        .setCancelable(false)
        .create()
        .show()


}

fun isOnline(context: Context): Boolean {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // This is null when there is no active network, and the function then returns false.
    val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

    return networkInfo != null && networkInfo.isConnected

}

fun timeAgo(date: Date): String {
    // Resolution is at least one minute and labels are abbreviated. Beyond a week the platform
    // shows a date instead of an elapsed phrase.
    return DateUtils.getRelativeTimeSpanString(
        date.time,
        Calendar.getInstance().timeInMillis,
        DateUtils.MINUTE_IN_MILLIS,
        DateUtils.FORMAT_ABBREV_RELATIVE
    ) as String

}

/**
 * The token comes once the instance id is fetched: it is written to the signed-in user and handed
 * to onToken.
 */
fun getToken(onToken: (String) -> Unit = {}) {
    FirebaseInstanceId.getInstance().instanceId
        .addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@OnCompleteListener
            }

            Timber.d("TOKEN RECEIVED")
            // Get new Instance ID token
            val token = task.result?.token!!
            // updateToken only starts an asynchronous write, so onToken can run before the token
            // is stored.
            updateToken(token)
            onToken(token)
        })
}

private fun updateToken(token: String) {
    if (FirebaseAuth.getInstance().currentUser?.uid != null) {
        // A Firestore update fails when the user document does not exist. The completion listener
        // logs in both outcomes.
        FirebaseFirestore.getInstance().collection(USER_COLLECTION)
            .document(FirebaseAuth.getInstance().currentUser?.uid.toString())
            .update("access_token", token)
            .addOnCompleteListener {
                Timber.d("TOKEN UPDATED")
            }
    }
}

fun Context.displayLoadingDialog(): AlertDialog {
    val llPadding = 30
    val ll = LinearLayout(this).apply {
        orientation = LinearLayout.HORIZONTAL
        setPadding(llPadding, llPadding, llPadding, llPadding)
        gravity = Gravity.CENTER
    }

    val llParam = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }
    ll.layoutParams = llParam


    val progressBar = ProgressBar(this).apply {
        isIndeterminate = true
        setPadding(0, 0, llPadding, 0)
        layoutParams = llParam
    }
    val param = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }
    val tvLabelRequestFrom = TextView(this@displayLoadingDialog).apply {
        text = getString(R.string.loading)
        setTextColor(Color.parseColor("#000000"))
        textSize = 20f
        layoutParams = param
    }

    ll.addView(progressBar)
    ll.addView(tvLabelRequestFrom)

    val builder: AlertDialog.Builder = AlertDialog.Builder(this).apply {
        setCancelable(true)
        setView(ll)
    }

    val dialog: AlertDialog = builder.create()
    dialog.show()
    // Shrinks the shown dialog's window to wrap its content, so it fits the row holding the
    // spinner and the label.
    val window = dialog.window
    if (window != null) {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.attributes = layoutParams
    }
    // The last setting wins and makes the dialog non-cancelable, so the caller must dismiss the
    // returned dialog.
    dialog.setCancelable(false)
    return dialog
}

fun translate(context: Context, text: String, inputArray: Int, translateArray: Int): String {
    var value = text
    // Empty text becomes Tous before the lookup, so it is translated like any listed value.
    if (value == "")
        value = "Tous"
    var dataArray = context.resources.getStringArray(inputArray)
    // The two arrays are read as parallel lists. For example, with input [Tous, A] and translate
    // [All, B], empty text returns All. Text missing from the input array comes back unchanged.
    if (dataArray.indexOf(value) > -1)
        value = context.resources.getStringArray(translateArray)[dataArray.indexOf(value)]

    return value
}
