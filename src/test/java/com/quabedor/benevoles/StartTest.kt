/*
 * Robolectric tests of the start sequence, the main screen's tabs and back handling, push token
 * storage, and how connectivity changes reach the app. setUp resets shared test state and saves
 * the default Locale, which tearDown restores. Network state is driven through Robolectric's
 * ConnectivityManager shadow in three ways: setting the active network info, sending the
 * connectivity broadcast, or calling the single registered network callback directly. Room reads
 * run on a joined worker thread, and the splash waits poll the main looper against a real-time
 * deadline.
 */
package com.quabedor.benevoles

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.quabedor.benevoles.activities.SplashScreen
import com.quabedor.benevoles.receiver.NetworkBroadcastReceiver
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.storage.NotificationModel
import com.quabedor.benevoles.ui.information.InformationFragment
import com.quabedor.benevoles.ui.profil.ProfileFragment
import com.quabedor.benevoles.ui.request.RequestFragment
import com.quabedor.benevoles.ui.volunteer.VolunteerFragment
import com.quabedor.benevoles.utils.getToken
import com.quabedor.benevoles.utils.isOnline
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.Locale
import kotlin.concurrent.thread

/** Start, the main screen and connectivity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow of this manager controls the active network and lists the registered
     * callbacks.
     */
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    /**
     * Saved before each test and restored after it, so a test that changes the default locale
     * leaves the next one unaffected.
     */
    private lateinit var locale: Locale

    @Before
    fun setUp() {
        TestState.reset()
        locale = Locale.getDefault()
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
    }

    @Test
    fun splashStoresPushAndOneWelcomeInSavedLanguageThenOpensMain() {
        // With the saved language ar, the welcome row's title must come from Arabic resources.
        context.getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        val push = Intent(context, SplashScreen::class.java)
            .putExtra("title", "Nouvelle demande").putExtra("message", "Amal a besoin d'aide")
            .putExtra("actionType", "1").putExtra("requestId", "r1")
        // One launch carries a push's extras and one is plain; both must open MainActivity.
        assertEquals(MainActivity::class.java.name, startedBy(Robolectric.buildActivity(SplashScreen::class.java, push).setup().get()))
        assertEquals(MainActivity::class.java.name, startedBy(Robolectric.buildActivity(SplashScreen::class.java).setup().get()))

        val rows = notifications()
        // A context set to the ar locale supplies the expected news string.
        val arabic = context.createConfigurationContext(Configuration().apply { setLocale(Locale("ar")) })
        // The welcome row is found by its fixed receivedAt. Exactly one must exist after two
        // launches.
        val welcome = rows.filter { it.receivedAt == 1586443300000 }
        assertEquals(1, welcome.size)
        assertEquals(arabic.getString(R.string.news), welcome[0].title)
        // The push is stored once, with actionType 1 as its type and r1 as its request id.
        assertEquals(listOf(1 to "r1"), rows.filter { it.message == "Amal a besoin d'aide" }.map { it.type to it.requestId })
    }

    @Test
    fun offlineSplashDialogRetriesUntilNetworkIsBack() {
        // With no active network, the splash shows a dialog. Its neutral button retries, starts
        // nothing, and leaves a dialog showing.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        neutralButtonOfLatestDialog().performClick()
        idle()
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // A connected wifi network; the next retry must start MainActivity.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
        )
        neutralButtonOfLatestDialog().performClick()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainScreenTabsBackTwiceAndPushTokenOfSignedInUser() {
        // Creating the user also signs it in, and its users document is seeded, so MainActivity
        // starts with a signed-in user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("amal@example.tn", "secret12")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("name" to "Amal", "governorate" to "Tunis", "city" to "Carthage"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()

        val navView = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Each tab id maps to the fragment class it must show. mapOf keeps this order, so the loop
        // ends on the requests tab.
        val tabs = mapOf(
            R.id.navigation_volunteers to VolunteerFragment::class.java,
            R.id.navigation_information to InformationFragment::class.java,
            R.id.navigation_profile to ProfileFragment::class.java,
            R.id.navigation_requests to RequestFragment::class.java
        )
        for ((id, fragment) in tabs) {
            navView.selectedItemId = id
            idle()
            assertEquals(fragment, shownFragment(main).javaClass)
        }

        // The instance id token must have been written into the user's document as access_token.
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        val user = FirebaseFirestore.getInstance().collection("users").document(uid).get().result!!.toObject(Map::class.java)!!
        assertEquals(token, user["access_token"])
        var handed = ""
        // getToken hands the token to its callback, which has run once the looper is drained.
        getToken { handed = it }
        idle()
        assertEquals(token, handed)
        // The private topics field of FirebaseMessaging is read by reflection to check that News
        // was subscribed.
        assertTrue(field<Set<String>>(FirebaseMessaging.getInstance(), "topics").contains("News"))

        // The first back press shows the exit snackbar and keeps the activity open; the second
        // finishes it.
        main.onBackPressed()
        idle()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.press_once_again_to_exit), snackbarText(main))
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun connectivityChangesReachShownActivityAndNetworkCallback() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // While shown, MainActivity is the receiver's static listener.
        assertSame(main, NetworkBroadcastReceiver.connectivityReceiverListener)

        val heard = mutableListOf<Boolean>()
        // A recording listener replaces it, so what the broadcast reports can be read.
        NetworkBroadcastReceiver.connectivityReceiverListener = object : NetworkBroadcastReceiver.ConnectivityReceiverListener {
            override fun onNetworkConnectionChanged(isConnected: Boolean) {
                heard += isConnected
            }
        }
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // With no active network, the broadcast reports false exactly once.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(listOf(false), heard)

        // single() also checks that exactly one callback is registered.
        val callback = shadowOf(connectivity).networkCallbacks.single()
        // Wifi drops while mobile data stays: still online, no snackbar.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true)
        )
        callback.onLost(ShadowNetwork.newInstance(1))
        idle()
        assertTrue(isOnline)
        assertNull(snackbarText(main))
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // Now no network is active: onLost sets isOnline to false and shows
        // internet_message_error.
        callback.onLost(ShadowNetwork.newInstance(1))
        idle()
        assertFalse(isOnline)
        assertEquals(main.getString(R.string.internet_message_error), snackbarText(main))
        // onAvailable sets isOnline at once, without a looper drain.
        callback.onAvailable(ShadowNetwork.newInstance(1))
        assertTrue(isOnline)
    }

    /** A rotation while the tabs' notification cards load: one network callback, none once closed, no crash. */
    @Test
    fun rotatedMainKeepsOneNetworkCallbackAndNoneOnceClosed() {
        // Uncaught exceptions from any thread are collected and checked at the end; the previous
        // handler is put back in finally.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java)
            // The database is held, so the first screen's cards finish loading after the rotation.
            synchronized(NotificationDatabase::class.java) {
                // Setup and the switch to volunteers start card reads that block on the held lock.
                // The sleep lets them reach it before recreate.
                controller.setup().get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_volunteers
                idle()
                Thread.sleep(200)
                controller.recreate()
            }
            // After the rotation, only one network callback is registered in total.
            assertEquals(1, shadowOf(connectivity).networkCallbacks.size)
            val card = controller.get().findViewById<View>(R.id.alert).findViewById<TextView>(R.id.title)
            // The recreated screen's card must settle on a count of 0 once the lock is free.
            waitFor { card.text == context.getString(R.string.count_notification, 0) }
            Thread.sleep(200)
            idle()
            // A full teardown must unregister the network callback and leave UserSteps.watches()
            // at 0.
            controller.pause().stop().destroy()
            assertTrue(shadowOf(connectivity).networkCallbacks.isEmpty())
            assertEquals(0, UserSteps.watches())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Runs every task queued on the main looper, including delayed ones that are due under
     * Robolectric's paused looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Room refuses the main thread. */
    private fun notifications(): List<NotificationModel> {
        var rows: List<NotificationModel> = emptyList()
        thread { rows = NotificationDatabase.getDatabase(context).notificationDao().getAllNotifications() }.join()
        return rows
    }

    /** SplashScreen waits a real 3 s on another thread before it starts the next screen. */
    private fun startedBy(activity: Activity): String? {
        // An 8 s deadline leaves room over the splash's 3 s wait; null means nothing started.
        val deadline = System.currentTimeMillis() + 8_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            // Returns the class name of the first intent started, draining before each check.
            shadowOf(activity).nextStartedActivity?.let { return it.component!!.className }
            Thread.sleep(50)
        }
        return null
    }

    private fun neutralButtonOfLatestDialog() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL)

    private fun shownFragment(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Null when no snackbar is attached to the decor view.
     */
    private fun snackbarText(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Reads a private field by name through reflection; the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(owner: Any, name: String): T =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
}
