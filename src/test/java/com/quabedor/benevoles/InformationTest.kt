/*
 * Robolectric tests of the information tab, its notification card and the notifications screen,
 * run against the Room notification table. Each test starts from the same two rows: a general row
 * with an empty request id, and a type 1 row that points at request r1. A tab is opened by setting
 * the bottom navigation's selected item and draining the main looper. The shown view is then read
 * from the NavHostFragment's primary navigation fragment. Room writes go through a joined worker
 * thread, so rows exist before the next step runs.
 */
package com.quabedor.benevoles

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quabedor.benevoles.activities.NotificationActivity
import com.quabedor.benevoles.activities.RequestDetailsActivity
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.storage.NotificationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** The information tab and the notifications list. */
@RunWith(RobolectricTestRunner::class)
class InformationTest {
    /**
     * Application context from Robolectric, used to open the notification database in store and in
     * the deletion step.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset runs first so rows from an earlier test are gone before these two are stored,
        // keeping every count in this class based on two.
        TestState.reset()
        // The fifth argument, left out on the first row, is the type; only the second row has type
        // 1 and a request id.
        store(
            NotificationModel(1_700_000_000_000, "Actualités", "Bienvenue", ""),
            NotificationModel(1_700_000_600_000, "Nouvelle demande", "Amal a besoin d'aide", "r1", 1)
        )
    }

    @Test
    fun informationTabShowsNotificationCardAndDialsThreeNumbers() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_information
        idle()

        val info = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        val card = info.findViewById<View>(R.id.alert)
        // The title must equal count_notification formatted with 2, one for each row stored in
        // setUp.
        waitFor { card.findViewById<TextView>(R.id.title).text == main.getString(R.string.count_notification, 2) }
        // The content is the message of the row whose first value is larger, the second one
        // stored.
        assertEquals("Amal a besoin d'aide", card.findViewById<TextView>(R.id.content).text.toString())
        card.performClick()
        // nextStartedActivity removes the intent it returns, so each later read sees only the next
        // start.
        assertEquals(NotificationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Each pair links a phone button to the number its dial intent must carry. The started
        // intent is read once per click, so no intent carries over to the next button.
        for ((button, number) in listOf(R.id.button_phone1 to "80101919", R.id.button_phone2 to "190", R.id.button_phone3 to "1807")) {
            info.findViewById<View>(button).performClick()
            val dial = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:$number", dial.dataString)
        }
    }

    /** The information and profile tabs' cards; each tab left while its card's read waits breaks nothing. */
    @Test
    fun notificationCardsOfTabsLeftBeforeTheirReadEnds() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Uncaught exceptions from any thread are collected here instead of ending the run, so a
        // read that completes after its tab is gone still shows up in the final check.
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // First pass: both cards load normally and reach the count of two.
            for (tab in listOf(R.id.navigation_information, R.id.navigation_profile)) {
                val card = open(main, tab).findViewById<View>(R.id.alert)
                waitFor { card.findViewById<TextView>(R.id.title).text == main.getString(R.string.count_notification, 2) }
            }
            for (tab in listOf(R.id.navigation_information, R.id.navigation_profile)) {
                // The database is held while the tab opens and is left, so the card's read ends after.
                synchronized(NotificationDatabase::class.java) {
                    open(main, tab)
                    open(main, R.id.navigation_volunteers)
                }
                // Ten rounds of a 50 ms sleep and a looper drain give the blocked read time to
                // finish and post its result after its tab has been left.
                repeat(10) { Thread.sleep(50); idle() }
            }
        } finally {
            // The previous handler is restored even when an assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Comparing with an empty list puts any caught throwable in the failure message.
        assertEquals(listOf<Throwable>(), crashes)
    }

    /** The two rows come last, below 28 newer type 1 rows, so they are shown in recycled type 1 rows. */
    @Test
    fun notificationListOpensTheRequestOfATypeOneRowOnly() {
        // The 28 rows have first values just above both seeded rows and distinct ids q0 to q27.
        // This pushes the seeded rows to positions 28 and 29 of 30.
        store(*Array(28) { NotificationModel(1_700_000_700_000 + it, "Demande", "m", "q$it", 1) })
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler)
        waitFor { list.adapter!!.itemCount == 30 }
        // Scrolling far past the end brings the last two positions on screen, bound into holders
        // that earlier showed type 1 rows.
        list.scrollBy(0, 10_000)
        idle()

        val rows = (28 until 30).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Nouvelle demande", "Actualités"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        // The general row must start nothing, even when it is shown in a reused type 1 holder.
        rows[1].performClick()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        rows[0].performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(RequestDetailsActivity::class.java.name, opened.component!!.className)
        // The requestId extra carries the row's stored request id.
        assertEquals("r1", opened.getStringExtra("requestId"))

        // The request was found deleted and its notification removed: back on the list, the row is gone.
        thread { NotificationDatabase.getDatabase(context).notificationDao().deleteNotification("r1") }.join()
        controller.pause().resume()
        waitFor { list.adapter!!.itemCount == 29 }

        // The back button must finish the notifications screen.
        controller.get().findViewById<View>(R.id.back).performClick()
        assertTrue(controller.get().isFinishing)
    }

    /**
     * Selects a tab, drains the looper so navigation completes, and returns the view of the
     * fragment now shown.
     */
    private fun open(main: MainActivity, tab: Int): View {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
        idle()
        return (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /**
     * Inserts each row through the DAO on a new thread and joins it, so all rows are stored before
     * the caller continues.
     */
    private fun store(vararg rows: NotificationModel) =
        thread { rows.forEach { NotificationDatabase.getDatabase(context).notificationDao().insert(it) } }.join()
}
