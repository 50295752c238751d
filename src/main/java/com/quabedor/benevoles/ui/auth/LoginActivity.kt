/*
 * Shows the email and password login form and signs in through Firebase Authentication. A tap on
 * the login button checks connectivity, then validates the fields, and only then calls login.
 * login shows a loading dialog while signInWithEmailAndPassword runs. Success opens MainActivity
 * as a fresh task; failure shows the exception text in the same error dialog that validation uses.
 */
package com.quabedor.benevoles.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.quabedor.benevoles.MainActivity
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.ActivityLoginBinding
import com.quabedor.benevoles.utils.displayLoadingDialog
import com.quabedor.benevoles.utils.isOnline

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener {
            finish()
        }
        binding.loginButton.setOnClickListener {
            // Offline taps stop here with a snackbar, so no field errors are set.
            if (isOnline(this)) {
                if (validateForm()) login()
            } else {
                Snackbar.make(it, getString(R.string.internet_message_error), Snackbar.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun login() {
        val dialog = displayLoadingDialog()
        FirebaseAuth.getInstance().signInWithEmailAndPassword(
            binding.email.text.toString(),
            binding.password.text.toString()
        )
            .addOnCompleteListener {
                // The loading dialog is dismissed on both outcomes, before either navigating or
                // showing the error.
                dialog.dismiss()
                if (it.isSuccessful) {
                    val intent = Intent(this, MainActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from
                        // MainActivity does not return to this login screen.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                } else {
                    displayDialog(it.exception?.localizedMessage.toString())
                }
            }
    }

    /**
     * The checks of SignupActivity on the same fields: an empty field fails them too.
     */
    private fun validateForm(): Boolean {
        var msg: String? = null
        if (Patterns.EMAIL_ADDRESS.matcher(binding.email.text.toString()).matches()) {
            binding.email.error = null
        } else {
            msg = getString(R.string.wrong_format)
            binding.email.error = msg
        }
        // Both checks always run, so both fields get their error mark, while msg keeps the last
        // one; for example, a bad email plus a five-character password shows only the password
        // message in the dialog.
        if (binding.password.text.toString().length < 6) {
            msg = getString(R.string.password_six)
            binding.password.error = msg
        } else {
            binding.password.error = null
        }
        if (msg != null) displayDialog(msg)
        return msg == null
    }

    private fun displayDialog(message: String) {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.error))
            .setMessage(message)
            .setPositiveButton(getString(R.string.retry), null)
            .create().show()
    }
}
