/*
 * Hosts the app's bottom navigation and runs its startup work: view binding and navigation setup,
 * a Firebase topic subscription, a token call, a network callback, and background loading of the
 * French and Arabic location lists into shared top-level variables. The network callback keeps the
 * shared isOnline flag current and shows a snackbar when no connection remains. It is registered
 * in onCreate and unregistered in onDestroy, so those two calls must stay paired. onResume makes
 * this activity the static listener of NetworkBroadcastReceiver, and onDestroy clears that
 * listener only if no other instance has replaced it. On top-level screens, a second back press
 * within three seconds is needed to close the app.
 */
package com.quabedor.benevoles

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.quabedor.benevoles.databinding.ActivityMainBinding
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.receiver.NetworkBroadcastReceiver
import com.quabedor.benevoles.receiver.NetworkBroadcastReceiver.ConnectivityReceiverListener
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.getToken
import com.quabedor.benevoles.utils.isOnline
import timber.log.Timber
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), ConnectivityReceiverListener {

    /**
     * Time in ms of the last back press that reached the exit check. It starts at 0, so the first
     * press can never pass 0 + 3000 > now and exit.
     */
    private var backPressedTime: Long = 0
    private lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = findViewById(R.id.nav_view)

        val navController = findNavController(R.id.nav_host_fragment)
        // Bottom bar items switch destinations through the controller, and the selected item
        // follows the controller's current destination.
        navView.setupWithNavController(navController)
        // Logs each destination id at error level, for tracing only.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.e(destination.id.toString())
        }
        subscribeToTopic()
        getToken()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            networkCallback
        )
        // Runs asynchronously, so onCreate returns before frCountries and arCountries are
        // assigned, and early readers may still see their earlier values.
        loadLocations()
    }

    private fun loadLocations(){
        // Runs in GlobalScope on the IO dispatcher, so the work is not tied to this activity and
        // continues after it is destroyed.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Reads the whole asset into a buffer sized by available(), decodes it with the
                // platform default charset, then lets Gson map it to a single Location object.
                val inputStream = assets.open("gouvernorats_fr.json")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val string = String(buffer)
                val list = Gson().fromJson<Location>(string, Location::class.java)
                frCountries = list

                // Repeats the same steps for the Arabic file; both files share one try, so an
                // IOException on the French file also skips this one.
                val inputStreamAr = assets.open("gouvernorats_ar.json")
                val bufferAr = ByteArray(inputStreamAr.available())
                inputStreamAr.read(bufferAr)
                inputStreamAr.close()
                val stringAr = String(bufferAr)
                val listAr = Gson().fromJson<Location>(stringAr, Location::class.java)
                arCountries = listAr

            } catch (e: IOException) {
                // On failure the stack trace is printed, and the shared lists keep whatever they
                // held before.
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the receiver reports to the activity now in front.
        NetworkBroadcastReceiver.connectivityReceiverListener = this
    }

    override fun onDestroy() {
        super.onDestroy()
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        // Cleared only while it still points here, so a newer activity that registered in the
        // meantime stays attached.
        if (NetworkBroadcastReceiver.connectivityReceiverListener == this) NetworkBroadcastReceiver.connectivityReceiverListener = null
    }

    private fun subscribeToTopic() {
        // The completion listener only logs the outcome; a failed subscription is not retried.
        FirebaseMessaging.getInstance().subscribeToTopic("News")
            .addOnCompleteListener { task ->
                var msg = "subscribe successful"
                if (!task.isSuccessful) {
                    msg = "subscribe failed"
                }
                Timber.d(msg)
            }
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // network is available for use
        override fun onAvailable(network: Network) {
            isOnline = true
        }

        // lost network connection; another one (mobile data when wifi drops) may still be there
        override fun onLost(network: Network) {
            // The shared flag takes the result of the utils check, and the snackbar appears only
            // when that check finds no connection.
            isOnline = isOnline(this@MainActivity)
            if (!isOnline) Snackbar.make(binding.container, getString(R.string.internet_message_error), Snackbar.LENGTH_LONG).show()
        }

        override fun onUnavailable() {
            // Clears the flag and warns unconditionally, unlike onLost, which rechecks first.
            isOnline = false
            Snackbar.make(binding.container, getString(R.string.internet_message_error), Snackbar.LENGTH_LONG).show()
        }

        //the network is likely to lose connection soon
        override fun onLosing(network: Network, maxMsToLive: Int) {
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    override fun onBackPressed() {
        with(binding){
            // With the bottom bar hidden, back goes to the default activity handling instead of
            // the exit check.
            if (navView.visibility ==View.GONE) {
                super.onBackPressed()
            } else {
                // Example: a press at 10000 ms records 10000 and shows the hint; a press at 12000
                // ms passes 13000 > 12000 and finishes, while one at 14000 ms shows the hint
                // again.
                if (backPressedTime + 3000 > System.currentTimeMillis()) {
                    finish()
                } else {
                    Snackbar.make(root, R.string.press_once_again_to_exit, Snackbar.LENGTH_LONG)
                        .show()
                }
                // Updated on every press that reaches this branch, so each hint starts a fresh
                // three-second window.
                backPressedTime = System.currentTimeMillis()
            }
        }
    }
}
