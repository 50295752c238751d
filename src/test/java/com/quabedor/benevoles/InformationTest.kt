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

/** Jobs 10 (information tab) and 11 (notifications list). */
@RunWith(RobolectricTestRunner::class)
class InformationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestState.reset()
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
        waitFor { card.findViewById<TextView>(R.id.title).text == main.getString(R.string.count_notification, 2) }
        assertEquals("Amal a besoin d'aide", card.findViewById<TextView>(R.id.content).text.toString())
        card.performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        for ((button, number) in listOf(R.id.button_phone1 to "80101919", R.id.button_phone2 to "190", R.id.button_phone3 to "1807")) {
            info.findViewById<View>(button).performClick()
            val dial = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            assertEquals("tel:$number", dial.dataString)
        }
    }

    @Test
    fun notificationListOpensTheRequestOfATypeOneRowOnly() {
        val controller = Robolectric.buildActivity(NotificationActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler)
        waitFor { list.childCount == 2 }

        val rows = (0 until 2).map { list.getChildAt(it) }
        assertEquals(listOf("Nouvelle demande", "Actualités"), rows.map { it.findViewById<TextView>(R.id.title).text.toString() })
        rows[1].performClick()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        rows[0].performClick()
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(RequestDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("r1", opened.getStringExtra("requestId"))

        controller.get().findViewById<View>(R.id.back).performClick()
        assertTrue(controller.get().isFinishing)
    }

    private fun store(vararg rows: NotificationModel) =
        thread { rows.forEach { NotificationDatabase.getDatabase(context).notificationDao().insert(it) } }.join()
}
