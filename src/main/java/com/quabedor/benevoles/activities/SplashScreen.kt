/*
 * Shows the splash layout, applies a stored or device language, and saves any push data from the
 * launch intent as notification rows. If the device is online, a background coroutine stores a
 * fixed welcome notification, waits three seconds, then starts MainActivity and finishes. If it is
 * offline, a dialog's action checks again and either opens MainActivity or recreates this
 * activity, which runs the whole flow again.
 */
package com.quabedor.benevoles.activities

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quabedor.benevoles.MainActivity
import com.quabedor.benevoles.R
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.storage.NotificationModel
import com.quabedor.benevoles.utils.displayMaterialDialog
import com.quabedor.benevoles.utils.isOnline
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashScreen : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        setLocale()
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // Missing keys come back as "", so a push with no title fails the title check below
            // and stores nothing.
            val title = bundle.getString("title", "")
            val message = bundle.getString("message", "")
            // One row per push: type 1 when the extras carry actionType, else type 0 when they
            // carry a non-empty title.
            if (bundle.containsKey("actionType")) {
                val requestId = bundle.getString("requestId")
                // GlobalScope is not tied to this activity, so the insert can still finish after
                // finish() has run.
                GlobalScope.launch {
                    val dao = NotificationDatabase.getDatabase(this@SplashScreen).notificationDao()
                    dao.insert(
                        NotificationModel(
                            Date().time,
                            title,
                            message,
                            requestId!!,
                            1
                        )
                    )
                }
            } else if (title != "")

            // The else-if has no braces, so it guards only this launch; the row gets an empty
            // requestId.
            GlobalScope.launch {
                val dao = NotificationDatabase.getDatabase(this@SplashScreen).notificationDao()
                dao.insert(NotificationModel(Date().time,title,message,""))
            }


        }
        if (isOnline(this)) {
            // Store the welcome notification, then open the main screen after a short delay
            GlobalScope.launch(Dispatchers.IO) {
                val dao = NotificationDatabase.getDatabase(this@SplashScreen).notificationDao()
                dao.insert(
                    NotificationModel(
                        1586443300000,
                        getString(R.string.news),
                        getString(R.string.first_push),
                        ""
                    )
                )

                // The delay runs on an IO thread, so startActivity and finish are called from that
                // background thread.
                delay(3000)
                startActivity(Intent(this@SplashScreen, MainActivity::class.java))
                finish()
            }


        } else {
            displayMaterialDialog(
                title.toString(),
                getString(R.string.internet_message_error)
            ) {

                if (isOnline(this)) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    // recreate reruns onCreate, so the online check and the dialog repeat until a
                    // connection is found.
                    recreate()
                }
            }

        }
    }

    private fun setLocale() {
        var lang = getSharedPreferences("m3ak", MODE_PRIVATE).getString("lang", "")!!

        // An empty value means no language was saved yet, so the device language is stored and
        // then kept on later launches.
        if (lang == "") {
            getSharedPreferences("m3ak", MODE_PRIVATE).edit().putString(
                "lang",
                Locale.getDefault().language
            ).apply()
            lang = Locale.getDefault().language
        }

        Timber.e("language $lang")

        val myLocale = Locale(lang)
        val res: Resources = resources
        val conf: Configuration = res.configuration
        this.createConfigurationContext(conf)
        conf.locale = myLocale
        conf.setLayoutDirection(myLocale)
        res.updateConfiguration(conf, res.displayMetrics)
        val displayMetrics = res.displayMetrics
        // The system Resources are updated as well as this activity's own.
        Resources.getSystem().updateConfiguration(conf, displayMetrics)

        // Also makes this language the JVM-wide default for locale-sensitive formatting.
        Locale.setDefault(myLocale)

    }


}
