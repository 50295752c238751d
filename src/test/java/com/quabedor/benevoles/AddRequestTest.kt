/*
 * Checks the request form, the requests list and My requests under Robolectric, writing Firestore
 * documents directly to set each case up and reading them back with get().result. A test signs up
 * through FirebaseAuth, starts MainActivity, waits for the country lists, then builds the add or
 * update activity from the intent MainActivity recorded. Failure paths call failNextFirestoreCall
 * before a click and expect the error dialog with the form still open. A retry is then expected to
 * save and close the form. The helpers store requests with fixed fields, read dialog messages and
 * row descriptions, and tap a row's menu entries.
 */
package com.quabedor.benevoles

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.activities.AddRequestActivity
import com.quabedor.benevoles.activities.UpdateRequestActivity
import com.quabedor.benevoles.adapter.RequestAdapter
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.ui.profil.myrequests.MyRequestsFragment
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.frCountries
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AddRequestTest {

    /**
     * Resets shared state so the requests and users of one test can't show up in another.
     */
    @Before
    fun setUp() = TestState.reset()

    /** Add a request (and the requests tab's add button, signed in): a new governorate asks for its city again; a failed write keeps the form; the form is written to "requests/{id}" and shown first in the list. */
    @Test
    fun addRequest() {
        val uid = signUp()
        // An older request (createAt 1) by someone else, so the new one must list before it and
        // the count reads 2.
        stored("old", 1, "Tunis", "Carthage", "someone")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Governorate and city pickers draw on frCountries, so the test waits until the list is
        // loaded.
        waitFor { frCountries.isNotEmpty() }
        main.findViewById<View>(R.id.fab).performClick()
        val add = Robolectric.buildActivity(AddRequestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.description).setText("Besoin de médicaments")
        // Importance index 2 is saved as 2 and shown at the end of the row's date as Élevée.
        pick(add.findViewById(R.id.importance), 2)
        pick(add.findViewById(R.id.secteur), 1)
        pick(add.findViewById(R.id.service), 1)
        // City 2 is picked under governorate 0. Picking governorate 1 afterwards clears it, so the
        // send is refused with required on the city.
        pick(add.findViewById(R.id.gov), 0)
        pick(add.findViewById(R.id.city), 2)
        pick(add.findViewById(R.id.gov), 1)
        add.findViewById<View>(R.id.send_request).performClick()
        idle()
        assertEquals(add.getString(R.string.required), add.findViewById<EditText>(R.id.city).error)
        // City 1 under governorate 1 gives La Soukra in Ariana, as the saved document shows.
        pick(add.findViewById(R.id.city), 1)
        failNextFirestoreCall()
        add.findViewById<View>(R.id.send_request).performClick()
        idle()
        assertEquals(add.getString(R.string.error), message())
        click(DialogInterface.BUTTON_POSITIVE)
        // Dismissing the error leaves the form open with no dialog showing, ready for a retry.
        assertTrue(!add.isFinishing && ShadowDialog.getShownDialogs().none { it.isShowing })
        add.findViewById<View>(R.id.send_request).performClick()
        idle()
        click(DialogInterface.BUTTON_POSITIVE)
        // On success, the dialog's positive button closes the form.
        assertTrue(add.isFinishing)

        val recycler = main.findViewById<RecyclerView>(R.id.recycler)
        // The newest request is row 0, and its id names the stored document.
        val saved = document((recycler.adapter as RequestAdapter).currentList[0].id!!)!!
        assertEquals(listOf("Besoin de médicaments", "Ariana", "La Soukra", "Santé", "Médicaments", uid),
            listOf(saved.description, saved.govornate, saved.city, saved.secteur, saved.service, saved.addedBy))
        assertEquals(2, saved.importance)
        assertEquals("2 demandes", main.findViewById<TextView>(R.id.nbrBeni).text.toString())
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Ariana - La Soukra", row.findViewById<TextView>(R.id.location).text.toString())
        assertEquals("Médicaments", row.findViewById<TextView>(R.id.secteur).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.date).text.endsWith(" - Élevée"))
        // The row's name comes from the adder's users document written by signUp.
        assertEquals("Amel Ben Salah", row.findViewById<TextView>(R.id.name).text.toString())
    }

    /** The request form's checks: an empty description or governorate is refused with the "required" error. */
    @Test
    fun emptyDescriptionOrGovernorateIsRefused() {
        signUp()
        val add = Robolectric.buildActivity(AddRequestActivity::class.java).setup().get()
        // Only the importance is picked, so description and governorate are both empty.
        pick(add.findViewById(R.id.importance), 0)
        add.findViewById<View>(R.id.send_request).performClick()
        idle()
        val required = add.getString(R.string.required)
        assertEquals(required, add.findViewById<EditText>(R.id.description).error)
        assertEquals(required, add.findViewById<EditText>(R.id.gov).error)
        // No dialog and no finish: the form was refused before any write.
        assertTrue(!add.isFinishing && ShadowDialog.getLatestDialog() == null)
    }

    /** My requests, in Arabic: profile tab 2 lists the user's requests newest first; the row's menu updates (form filled, a failed write keeps it, saved; a new governorate asks for its city again; picks stored in French) and deletes. */
    @Test
    @Config(qualifiers = "ar")
    fun myRequests() {
        RuntimeEnvironment.getApplication().getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        val uid = signUp()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // In Arabic, the form's pickers use arCountries, so the test waits for that list.
        waitFor { arCountries.isNotEmpty() }
        stored("r1", 1, "Tunis", "Carthage", uid)
        // Governorate and city come from frCountries index 2, so the stored names are French ones.
        stored("r2", 2, frCountries[2].gouvernorat, frCountries[2].villes[2], uid)
        // Someone else's request must not appear in My requests.
        stored("x", 3, "Tunis", "Carthage", "someone")
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        idle()
        // Page 1 of the profile pager is My requests.
        main.findViewById<ViewPager>(R.id.viewpager_main).currentItem = 1
        idle()
        // The nav host's first child is the profile screen, whose own children are the pager
        // pages.
        val profile = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        val mine = profile.childFragmentManager.fragments.first { it is MyRequestsFragment }
        val recycler = mine.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Newest first: r2 (createAt 2) comes before r1 (createAt 1), and x is left out.
        assertEquals(listOf("request r2", "request r1"), rows(recycler))

        menu(recycler, 0, 0)
        val update = Robolectric.buildActivity(UpdateRequestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val shown = listOf(R.id.description, R.id.gov, R.id.city, R.id.secteur, R.id.service, R.id.importance)
            .map { update.findViewById<TextView>(it).text.toString() }
        // The update form shows r2's stored French names. Importance 2 is shown as its label from
        // R.array.importance.
        assertEquals(listOf("request r2", "Ben Arous", "El Mourouj", "Santé", "Médicaments", update.resources.getStringArray(R.array.importance)[2]), shown)
        update.findViewById<EditText>(R.id.description).setText("Plus besoin de transport")
        failNextFirestoreCall()
        update.findViewById<View>(R.id.send_request).performClick()
        idle()
        assertEquals(update.getString(R.string.error), message())
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(!update.isFinishing && ShadowDialog.getShownDialogs().none { it.isShowing })
        // The failed write left the stored description as it was.
        assertEquals("request r2", document("r2")!!.description)
        update.findViewById<View>(R.id.send_request).performClick()
        idle()
        click(DialogInterface.BUTTON_POSITIVE)
        assertTrue(update.isFinishing)
        val saved = document("r2")!!
        assertEquals(listOf("Plus besoin de transport", "Ben Arous", "El Mourouj", "Santé", "Médicaments"),
            listOf(saved.description, saved.govornate, saved.city, saved.secteur, saved.service))
        assertEquals(2, saved.importance)

        menu(recycler, 0, 0)
        val again = Robolectric.buildActivity(UpdateRequestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // Changing the governorate clears the city again, so the next send reports required on the
        // city.
        pick(again.findViewById(R.id.gov), 1)
        again.findViewById<View>(R.id.send_request).performClick()
        idle()
        assertEquals(again.getString(R.string.required), again.findViewById<EditText>(R.id.city).error)
        pick(again.findViewById(R.id.city), 1)
        // Secteur 3 with service 0 gives Logement and Hébergement. They are stored in French
        // although the screen is Arabic.
        pick(again.findViewById(R.id.secteur), 3)
        pick(again.findViewById(R.id.service), 0)
        again.findViewById<View>(R.id.send_request).performClick()
        idle()
        click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("Ariana", "La Soukra", "Logement", "Hébergement"),
            document("r2")!!.let { listOf(it.govornate, it.city, it.secteur, it.service) })

        // Entry 1 deletes r2, and the list drops its row.
        menu(recycler, 0, 1)
        assertNull(document("r2"))
        assertEquals(listOf("request r1"), rows(recycler))

        // Back from other screens twice: the list keeps as many listeners as after its first resume.
        val listeners = ReflectionHelpers.getField<List<*>>(FirebaseFirestore.getInstance(), "watches")
        // listeners is the Firestore instance's watches list, read by reflection. Its size counts
        // listeners as they register and detach.
        val count = listeners.size
        // Two pause and resume cycles must neither add listeners nor duplicate rows.
        repeat(2) { controller.pause().resume() }
        idle()
        assertEquals(count, listeners.size)
        assertEquals(listOf("request r1"), rows(recycler))
    }

    /** My requests: a request of importance -1, by a user without a users document, lists as low and opens in the form; the form of a deleted or unread request says so, in a dialog that can't be cancelled, and closes. */
    @Test
    fun myRequestOfImportanceMinusOneAndMissingRequests() {
        // No users document is written for this user, unlike with signUp.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("amel@example.com", "secret12")
        stored("r1", 1, "Tunis", "Carthage", FirebaseAuth.getInstance().uid!!)
        // Importance -1 has no label index, yet the row and the form must both show the first
        // label.
        FirebaseFirestore.getInstance().collection("requests").document("r1").update("importance", -1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { frCountries.isNotEmpty() }
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        idle()
        main.findViewById<ViewPager>(R.id.viewpager_main).currentItem = 1
        idle()
        val profile = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]
        val recycler = profile.childFragmentManager.fragments.first { it is MyRequestsFragment }.requireView().findViewById<RecyclerView>(R.id.recycler)
        val low = main.resources.getStringArray(R.array.importance)[0]
        assertTrue(recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.date).text.endsWith(" - $low"))
        menu(recycler, 0, 0)
        val update = Robolectric.buildActivity(UpdateRequestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        assertEquals(low, update.findViewById<TextView>(R.id.importance).text.toString())

        // gone has no document and must give request_deleted. r1, read with a failed call, must
        // give the generic error.
        for (id in listOf("gone", "r1")) {
            if (id == "r1") failNextFirestoreCall()
            val missing = Robolectric.buildActivity(UpdateRequestActivity::class.java,
                Intent(main, UpdateRequestActivity::class.java).putExtra("requestID", id)).setup().get()
            idle()
            assertEquals(main.getString(if (id == "gone") R.string.request_deleted else R.string.error), message())
            // The dialog can't be cancelled, so its neutral button is the way out, and it closes
            // the form.
            assertTrue(!shadowOf(ShadowDialog.getLatestDialog()).isCancelable)
            click(DialogInterface.BUTTON_NEUTRAL)
            assertTrue(missing.isFinishing)
        }
    }

    private fun signUp(): String {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("amel@example.com", "secret12")
        val uid = auth.currentUser!!.uid
        // This profile gives the name shown on the user's request rows.
        FirebaseFirestore.getInstance().collection("users").document(uid).set(Volunteer().apply { id = uid; fullName = "Amel Ben Salah"; governorate = "Tunis"; city = "Carthage" })
        return uid
    }

    /**
     * Every stored request has importance 2, Santé and Médicaments, and the description "request
     * <id>" that rows() reads.
     */
    private fun stored(id: String, createAt: Long, gov: String, city: String, by: String) {
        val request = Request().also {
            it.id = id; it.createAt = createAt; it.secteur = "Santé"; it.service = "Médicaments"; it.govornate = gov
            it.city = city; it.addedBy = by; it.description = "request $id"; it.importance = 2
        }
        FirebaseFirestore.getInstance().collection("requests").document(id).set(request)
    }

    /**
     * The latest dialog's message text. The cast throws if that dialog is not an AlertDialog.
     */
    private fun message() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * The result is read at once, and toObject gives null when the document doesn't exist.
     */
    private fun document(id: String) =
        FirebaseFirestore.getInstance().collection("requests").document(id).get().result!!.toObject(Request::class.java)

    /**
     * findViewHolderForAdapterPosition returns null for rows not laid out, so every row must be on
     * screen.
     */
    private fun rows(recycler: RecyclerView) = (0 until recycler.adapter!!.itemCount)
        .map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.description).text.toString() }

    /** Taps the row's menu button, then the menu's entry (0 update, 1 delete). */
    private fun menu(recycler: RecyclerView, row: Int, entry: Int) {
        recycler.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.option).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, entry, entry.toLong())
        // The chosen entry runs its update or delete before the caller asserts.
        idle()
    }

}
