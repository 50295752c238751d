/*
 * Robolectric tests of the requests tab, its sector and location filters, the request details
 * screen and its contact sheet. Requests and authors are written straight into the Firestore
 * instance the app reads. The author and request helpers build Volunteer and Request objects and
 * set them under their ids. Filters are driven by clicking the tab's views, finding the
 * DialogFragment by tag in the requests fragment's child manager, picking positions and pressing
 * filter. A details screen is built either from the intent the list starts or from a requestId
 * extra, as a notification would supply.
 */
package com.quabedor.benevoles

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.activities.NotificationActivity
import com.quabedor.benevoles.activities.RequestDetailsActivity
import com.quabedor.benevoles.adapter.RequestAdapter
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.storage.NotificationDatabase
import com.quabedor.benevoles.storage.NotificationModel
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity
import com.quabedor.benevoles.utils.arCountries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

/**
 * Every test resets shared state first. The helpers below keep no state of their own, apart from
 * the fixed order of the contact cards.
 */
@RunWith(RobolectricTestRunner::class)
class RequestsTest {

    @Before
    fun setUp() = TestState.reset()

    /** Requests list: empty state, then live rows newest first with their count, 25 more on scroll (again after a new row), refresh, card, add button. */
    @Test
    fun requestsList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // With no request stored, the list shows its empty state.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_state).visibility)

        author("u1", "Amel", listOf())
        // Thirty requests with createAt 1 to 30, all by u1. Newest first puts r30 at position 0.
        for (i in 1..30) request("r$i", i.toLong(), "Santé", "Médicaments", "Tunis", "Carthage", "u1")
        idle()
        val recycler = main.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(View.GONE, main.findViewById<View>(R.id.empty_state).visibility)
        // The count text covers all 30, while the adapter holds only a first page of 25.
        assertEquals("30 demandes", main.findViewById<TextView>(R.id.nbrBeni).text.toString())
        assertEquals(25, recycler.adapter!!.itemCount)
        assertEquals("request r30", rowText(recycler, 0, R.id.description))

        // Reaching the last loaded position, 24, loads the remaining 5 for a total of 30.
        recycler.scrollToPosition(24)
        idle()
        assertEquals(30, recycler.adapter!!.itemCount)
        // A new request resets the list to its first page: 25 rows out of 31.
        request("r31", 31, "Santé", "Médicaments", "Tunis", "Carthage", "u1")
        idle()
        assertEquals(25, recycler.adapter!!.itemCount)
        // The next page loads again only after the list leaves position 24 and comes back, which
        // gives all 31.
        recycler.scrollToPosition(0)
        idle()
        recycler.scrollToPosition(24)
        idle()
        assertEquals(31, recycler.adapter!!.itemCount)

        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertTrue(!swipe.isRefreshing)
        // After the refresh, UserSteps.watches() must report exactly 1.
        assertEquals(1, UserSteps.watches())

        // Tapping the collapsing toolbar opens the notifications screen.
        main.findViewById<View>(R.id.collapsingToolbarLayout).performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // In this state the add button shows a dialog. Its positive button leads to login, and its
        // negative button leads to signup with createNormalUser set to true.
        main.findViewById<View>(R.id.fab).performClick()
        idle()
        click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.fab).performClick()
        idle()
        click(DialogInterface.BUTTON_NEGATIVE)
        val signup = shadowOf(main).nextStartedActivity
        assertEquals(SignupActivity::class.java.name, signup.component!!.className)
        assertTrue(signup.getBooleanExtra("createNormalUser", false))
    }

    /** Filters, in Arabic: sector/service (the "all" entry keeps all) and governorate/city keep only matching requests; a governorate alone is refused; cancel shows all again. */
    @Test
    @Config(qualifiers = "ar")
    fun filters() {
        // The saved language ar is written to the m3ak preferences before MainActivity starts,
        // alongside the ar resource qualifier.
        RuntimeEnvironment.getApplication().getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        // Request a is Santé/Médicaments in Tunis/Carthage, b shares only the sector, and c shares
        // only the governorate. createAt 3, 2, 1 orders them a, b, c.
        request("a", 3, "Santé", "Médicaments", "Tunis", "Carthage", "u1")
        request("b", 2, "Santé", "Don de sang", "Ariana", "La Soukra", "u1")
        request("c", 1, "Logement", "Hébergement", "Tunis", "La Médina", "u1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // arCountries must be filled before the location dialog's lists are used.
        waitFor { arCountries.isNotEmpty() }
        // The requests fragment is the first child of the NavHostFragment, and the filter dialogs
        // are looked up in its child manager.
        val requests = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        val recycler = main.findViewById<RecyclerView>(R.id.recycler)
        // Ids of the adapter's current list, in the order shown.
        fun shown() = (recycler.adapter as RequestAdapter).currentList.map { it.id }
        fun label(id: Int) = main.findViewById<TextView>(id).text.toString()

        // Sector position 1 with service position 1 is Santé/Médicaments here, which keeps only a.
        // The labels show the Arabic names.
        filterDomain(main, requests, 1, 1)
        assertEquals(listOf("a"), shown())
        assertEquals(listOf("الصحة", "أدوية"), listOf(label(R.id.category), label(R.id.subcategory)))

        main.findViewById<View>(R.id.categories).performClick()
        // Cancel in the sector dialog clears the filter: all three rows return, and the sector
        // label reads the "all" entry.
        dialog(requests, "TAG_DOMAIN").requireView().findViewById<View>(R.id.cancel).performClick()
        idle()
        assertEquals(listOf("a", "b", "c"), shown())
        assertEquals("الكل", label(R.id.category))

        // Position 0 in both lists is the "all" entry, which filters nothing, so the count reads
        // 3.
        filterDomain(main, requests, 0, 0)
        assertEquals(listOf("a", "b", "c"), shown())
        assertEquals(listOf("الكل", "كل الخدمات", main.getString(R.string.request_count, 3)),
            listOf(label(R.id.category), label(R.id.subcategory), label(R.id.nbrBeni)))

        main.findViewById<View>(R.id.location).performClick()
        val dialog = dialog(requests, "TAG_LOCATION")
        // With only a governorate picked, filter sets the required error on the city field and
        // leaves the dialog open.
        pick(dialog.requireView().findViewById(R.id.gov), 0)
        dialog.requireView().findViewById<View>(R.id.filter).performClick()
        idle()
        assertEquals(main.getString(R.string.required), dialog.requireView().findViewById<TextView>(R.id.city).error)
        assertTrue(dialog.requireDialog().isShowing)
        // City position 1 under governorate position 0 matches only c, shown with its Arabic
        // governorate and city labels.
        pick(dialog.requireView().findViewById(R.id.city), 1)
        dialog.requireView().findViewById<View>(R.id.filter).performClick()
        idle()
        assertEquals(listOf("c"), shown())
        assertEquals(listOf("تونس", "المدينة"), listOf(label(R.id.governate), label(R.id.city)))

        main.findViewById<View>(R.id.location).performClick()
        // Cancel in the location dialog shows all rows again and resets the governorate label to
        // "all".
        dialog(requests, "TAG_LOCATION").requireView().findViewById<View>(R.id.cancel).performClick()
        idle()
        assertEquals(listOf("a", "b", "c"), shown())
        assertEquals("الكل", label(R.id.governate))

        // All three deleted: no count left, and a filter finds none of them.
        for (id in listOf("a", "b", "c")) FirebaseFirestore.getInstance().collection("requests").document(id).delete()
        idle()
        assertEquals(main.getString(R.string.request_count, 0), label(R.id.nbrBeni))
        // A sector filter over the now empty list shows the empty state.
        filterDomain(main, requests, 1, 1)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_state).visibility)
    }

    /** Request details: a row opens its details; the contact sheet shows exactly the author's channels and sends their intents. */
    @Test
    fun rowOpensDetailsAndContactSheet() {
        // The author lists SMS, phone and WhatsApp, but not email, so only the email card must
        // stay hidden.
        author("u1", "Amel", listOf("SMS", "Téléphone", "WhatsApp"))
        request("r1", 1, "Santé", "Médicaments", "Tunis", "Carthage", "u1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The intent started by clicking row 0 is used to build the details activity, as the
        // system would.
        main.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val details = Robolectric.buildActivity(RequestDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        assertEquals("Amel", details.findViewById<TextView>(R.id.name).text.toString())
        // The location reads the governorate and the city joined by " - ".
        assertEquals("Tunis - Carthage", details.findViewById<TextView>(R.id.location).text.toString())

        val sheet = contactSheet(details)
        // The visibility list follows the cards order: SMS, phone, WhatsApp, email.
        assertEquals(listOf(true, true, true, false), cards.map { sheet.findViewById<View>(it).visibility == View.VISIBLE })
        sheet.findViewById<View>(R.id.cardSms).performClick()
        // The SMS and phone intents carry the phoneNumber set by author, 22111333.
        shadowOf(details).nextStartedActivity.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("smsto:22111333", it.dataString) }
        sheet.findViewById<View>(R.id.cardPhone).performClick()
        shadowOf(details).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:22111333", it.dataString) }
        sheet.findViewById<View>(R.id.cardWhats).performClick()
        // The WhatsApp card starts a link built from the same number with a prefix.
        assertEquals("https://api.whatsapp.com/send?phone=+21622111333", shadowOf(details).nextStartedActivity.dataString)
    }

    /** Request details from a notification: the request is fetched (its author may have no document, its importance may be -1); a deleted one shows a dialog and removes its notification; a failed fetch says so and keeps it. */
    @Test
    fun detailsFromNotification() {
        // Email is the only channel, so only the email card may show.
        author("u1", "Amel", listOf("Email"))
        request("r1", 1, "Santé", "Médicaments", "Tunis", "Carthage", "u1")
        val app = RuntimeEnvironment.getApplication()
        val dao = NotificationDatabase.getDatabase(app).notificationDao()
        // A notification for request "gone", which has no document, is stored so that its removal
        // can be counted later.
        thread { dao.insert(NotificationModel(1, "t", "m", "gone", 1)) }.join()

        // Built only from a requestId extra, the screen has to fetch r1 by itself.
        val fetched = Robolectric.buildActivity(RequestDetailsActivity::class.java,
            Intent(app, RequestDetailsActivity::class.java).putExtra("requestId", "r1")).setup().get()
        idle()
        assertEquals("request r1", fetched.findViewById<TextView>(R.id.description).text.toString())
        val sheet = contactSheet(fetched)
        assertEquals(listOf(false, false, false, true), cards.map { sheet.findViewById<View>(it).visibility == View.VISIBLE })
        sheet.findViewById<View>(R.id.cardEmail).performClick()
        // The email card's started intent wraps a SENDTO intent in EXTRA_INTENT; its
        // scheme-specific part is the author's email.
        val mail = shadowOf(fetched).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("amel@example.com", mail.data!!.schemeSpecificPart)

        val deleted = Robolectric.buildActivity(RequestDetailsActivity::class.java,
            Intent(app, RequestDetailsActivity::class.java).putExtra("requestId", "gone")).setup().get()
        idle()
        // Request "gone" has no document, so the screen shows request_deleted. Pressing OK
        // finishes the screen and deletes its notification, leaving 0 rows.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.request_deleted), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { deleted.isFinishing }
        var left = -1
        thread { left = dao.getAllNotifications().size }.join()
        assertEquals(0, left)

        // The author of r2 has no users document, and its importance is changed to -1 after
        // storing.
        request("r2", 2, "Santé", "Médicaments", "Tunis", "Carthage", "nobody")
        FirebaseFirestore.getInstance().collection("requests").document("r2").update("importance", -1)
        val orphan = Robolectric.buildActivity(RequestDetailsActivity::class.java,
            Intent(app, RequestDetailsActivity::class.java).putExtra("requestId", "r2")).setup().get()
        idle()
        assertEquals("request r2", orphan.findViewById<TextView>(R.id.description).text.toString())
        // Importance -1 still shows the first entry of the importance array after the date.
        assertTrue(orphan.findViewById<TextView>(R.id.date).text.endsWith(" - " + app.resources.getStringArray(R.array.importance)[0]))

        // A notification for r1 is stored, then the next Firestore call is made to fail.
        // Confirming the dialog finishes the screen and keeps the notification, so 1 row remains.
        thread { dao.insert(NotificationModel(2, "t", "m", "r1", 1)) }.join()
        failNextFirestoreCall()
        val failed = Robolectric.buildActivity(RequestDetailsActivity::class.java,
            Intent(app, RequestDetailsActivity::class.java).putExtra("requestId", "r1")).setup().get()
        idle()
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(failed.isFinishing)
        thread { left = dao.getAllNotifications().size }.join()
        assertEquals(1, left)
    }

    /** Requests equal by createAt, as the lists compare them, share a hash: a set keeps one. */
    @Test
    fun equalRequestsShareAHash() {
        // Ids a and b differ, yet the set holds one element because createAt is equal.
        assertEquals(1, setOf(Request().apply { id = "a"; createAt = 5 }, Request().apply { id = "b"; createAt = 5 }).size)
    }

    /**
     * Order of the contact sheet's cards, matching the visibility lists above.
     */
    private val cards = listOf(R.id.cardSms, R.id.cardPhone, R.id.cardWhats, R.id.cardEmail)

    /**
     * Clicks contact and drains the looper so the CONTACT_TAG DialogFragment is shown, then
     * returns its view.
     */
    private fun contactSheet(details: RequestDetailsActivity): View {
        details.findViewById<View>(R.id.contact).performClick()
        idle()
        return (details.supportFragmentManager.findFragmentByTag("CONTACT_TAG") as DialogFragment).requireView()
    }

    /**
     * Drains first, because a DialogFragment shown through a transaction is only added once the
     * main looper runs.
     */
    private fun dialog(host: Fragment, tag: String): DialogFragment {
        idle()
        return host.childFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /** The sector filter: a sector and a service by position, then "filter". */
    private fun filterDomain(main: MainActivity, requests: Fragment, secteur: Int, service: Int) {
        main.findViewById<View>(R.id.categories).performClick()
        val dialog = dialog(requests, "TAG_DOMAIN")
        pick(dialog.requireView().findViewById(R.id.secteur), secteur)
        pick(dialog.requireView().findViewById(R.id.service), service)
        dialog.requireView().findViewById<View>(R.id.filter).performClick()
        idle()
    }

    /**
     * Stores a Volunteer under users/uid with a fixed phone number and email. The channels become
     * connectionAvailability, which decides which contact cards show.
     */
    private fun author(uid: String, name: String, channels: List<String>) {
        val user = Volunteer().apply {
            id = uid; fullName = name; type = "Personne physique"; phoneNumber = "22111333"
            email = "amel@example.com"; connectionAvailability = channels
        }
        FirebaseFirestore.getInstance().collection("users").document(uid).set(user)
    }

    /**
     * Stores a Request under requests/id. Its description is "request " followed by the id, which
     * the tests compare against.
     */
    private fun request(id: String, createAt: Long, secteur: String, service: String, gov: String, city: String, by: String) {
        val request = Request().also {
            it.id = id; it.createAt = createAt; it.secteur = secteur; it.service = service; it.govornate = gov
            it.city = city; it.addedBy = by; it.description = "request $id"
        }
        FirebaseFirestore.getInstance().collection("requests").document(id).set(request)
    }

    /**
     * Text of a view inside the holder bound at the given adapter position; the holder must be on
     * screen.
     */
    private fun rowText(recycler: RecyclerView, position: Int, id: Int) =
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

}
