/*
 * Robolectric tests that drive the volunteers tab and the volunteer detail screen through their
 * views, as a user would. Each test then checks both what the screen shows and what the in-memory
 * Firestore holds. setUp clears shared accounts, documents and listeners through TestState and
 * stores French as the app language. UserSteps holds the common steps, which work by idling the
 * main looper. It seeds volunteer documents from the bundled French governorate list and starts
 * MainActivity once the governorates are read. Counts of live snapshot listeners, read before and
 * after an action, show whether a screen adds or removes listeners.
 */
package com.quabedor.benevoles

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.quabedor.benevoles.UserSteps.documents
import com.quabedor.benevoles.UserSteps.french
import com.quabedor.benevoles.UserSteps.idle
import com.quabedor.benevoles.UserSteps.names
import com.quabedor.benevoles.UserSteps.openTab
import com.quabedor.benevoles.UserSteps.pick
import com.quabedor.benevoles.UserSteps.plainUser
import com.quabedor.benevoles.UserSteps.row
import com.quabedor.benevoles.UserSteps.seed
import com.quabedor.benevoles.UserSteps.startMain
import com.quabedor.benevoles.UserSteps.waitFor
import com.quabedor.benevoles.UserSteps.watches
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.databinding.ActivityDetailVolunteerBinding
import com.quabedor.benevoles.databinding.FragmentDomainBinding
import com.quabedor.benevoles.databinding.FragmentLocationBinding
import com.quabedor.benevoles.databinding.FragmentSignalerDialogBinding
import com.quabedor.benevoles.dialog.ContactDialogFragment
import com.quabedor.benevoles.dialog.LocationFragment
import com.quabedor.benevoles.model.Availability
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.ui.auth.SignupActivity
import com.quabedor.benevoles.ui.volunteer.VolunteerFragment
import com.quabedor.benevoles.ui.volunteerdetail.VolunteerDetailActivity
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class VolunteersTest {

    @Before
    fun setUp() {
        TestState.reset()
        // MainActivity is started directly, without SplashScreen, so the language SplashScreen
        // would store is written here; the Arabic test writes "ar" over it.
        french()
    }

    /** In Arabic: the filters compare the stored French values. */
    @Test
    @Config(qualifiers = "ar")
    fun volunteersTabListsAvailableVolunteersNewestFirstAndFilters() {
        // This replaces the "fr" that setUp stored before MainActivity starts and reads it;
        // commit, unlike apply, has stored the value when it returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        // Dora is disabled and Emna is not a volunteer, so only Amel, Bilel and Chokri should be
        // listed.
        seed("old", "Amel", 1000, gov = 0, city = 1)
        // Bilel alone has governorate 1 and city 1, the pair the location filter picks further
        // down.
        seed("new", "Bilel", 3000, gov = 1, city = 1)
        // Chokri stays listed though his status is false. His Logement and Nettoyage make the
        // Santé filter drop him.
        seed("busy", "Chokri", 2000, gov = 0, city = 1) { status = false; secteur = listOf("Logement"); service = listOf("Nettoyage") }
        seed("gone", "Dora", 4000, gov = 0, city = 1) { disabled = true }
        seed("plain", "Emna", 5000, gov = 0, city = 1) { volunteer = false }
        val main = startMain()
        val fragment = openTab(main, R.id.navigation_volunteers) as VolunteerFragment
        // startMain waits only for the French list, so the test also waits for the Arabic one
        // before it opens the filters.
        waitFor("the Arabic governorates") { arCountries.isNotEmpty() }
        // This is the snapshot listener count before any filter. The same count after the sector
        // loop shows that filtering leaves no extra listener behind.
        val listening = watches()

        assertEquals(main.getString(R.string.volunteer_count, 3), fragment.binding.nbrBeni.text.toString())
        // The order is newest first by createdAt: Bilel 3000, then Chokri 2000, then Amel 1000.
        assertEquals(listOf("Bilel", "Chokri", "Amel"), names(fragment.binding.recycler))

        // Row 1 is Chokri, whose status is false. A tap only shows the not-available toast and
        // starts no activity.
        row(fragment.binding.recycler, 1).performClick()
        assertEquals(main.getString(R.string.not_dispo_long), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
        // Row 0 is Bilel, and the detail screen gets his Volunteer as the "benevol" extra.
        row(fragment.binding.recycler, 0).performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(VolunteerDetailActivity::class.java.name, details.component!!.className)
        assertEquals("new", details.getParcelableExtra<Volunteer>("benevol")!!.id)

        // Sector filter: Santé, Médicaments, then the "all" entry
        for ((position, shown) in listOf(1 to listOf("Bilel", "Amel"), 0 to listOf("Bilel", "Chokri", "Amel"))) {
            // Each pass reopens the domain dialog. Position 1 leaves Bilel and Amel because Chokri
            // lacks that sector, and position 0 brings all three back.
            fragment.binding.categories.performClick()
            idle()
            // The dialog fragment keeps its views in a field named binding, read here by
            // reflection. The fragment is looked up only after idle, once its view exists.
            val domain = ReflectionHelpers.getField<FragmentDomainBinding>(fragment.childFragmentManager.findFragmentByTag("TAG_DOMAIN"), "binding")
            domain.secteur.pick(position)
            domain.service.pick(position)
            domain.filter.performClick()
            idle()
            assertEquals(shown, names(fragment.binding.recycler))
        }
        assertEquals(listening, watches())

        // Location filter: Ariana, La Soukra
        fragment.binding.location.performClick()
        idle()
        val location = fragment.childFragmentManager.findFragmentByTag("TAG_LOCATION") as LocationFragment
        val locationBinding = ReflectionHelpers.getField<FragmentLocationBinding>(location, "binding")
        // The indexes match Bilel's seed (gov = 1, city = 1).
        locationBinding.gov.pick(1)
        locationBinding.city.pick(1)
        locationBinding.filter.performClick()
        idle()
        assertEquals("سكرة", fragment.binding.city.text.toString())
        // Amel also has city index 1 but governorate 0, so the filter needs both to match.
        assertEquals(listOf("Bilel"), names(fragment.binding.recycler))
        assertEquals(main.getString(R.string.volunteer_count, 1), fragment.binding.nbrBeni.text.toString())
    }

    @Test
    fun addButtonOffersAnAccountToVisitorsAndNonVolunteersOnly() {
        val auth = FirebaseAuth.getInstance()
        // Each pass starts a new MainActivity under a different account: nobody, a plain user,
        // then a volunteer.
        for (who in listOf("visitor", "plain", "vol")) {
            // This signs out the previous pass's account, so each pass begins signed out.
            auth.signOut()
            if (who != "visitor") {
                // Creating the account also signs it in, so auth.uid below is the new account's
                // id.
                auth.createUserWithEmailAndPassword("$who@example.tn", "secret1")
                // The document is stored under the account's uid. For "plain", plainUser runs
                // after seed's defaults and removes the volunteer part.
                seed(auth.uid!!, who, 1000, gov = 0, city = 0) {
                    if (who == "plain") plainUser()
                }
            }
            val main = startMain()
            val fragment = openTab(main, R.id.navigation_volunteers) as VolunteerFragment
            if (who == "vol") {
                // A signed-in volunteer gets no add button, so there is no dialog to check.
                assertEquals(View.GONE, fragment.binding.fab.visibility)
                continue
            }
            fragment.binding.fab.performClick()
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            idle()
            // For visitors and plain users alike, the dialog's negative button opens
            // SignupActivity with createNormalUser set to true.
            val signup = shadowOf(main).nextStartedActivity
            assertEquals(SignupActivity::class.java.name, signup.component!!.className)
            assertTrue(signup.getBooleanExtra("createNormalUser", false))
        }
    }

    @Test
    fun volunteersListShowsTwentyFiveRowsThenMoreOnScroll() {
        // The volunteers get createdAt values 1 to 30, so newest first means Volunteer 30 down to
        // Volunteer 1.
        for (i in 1..30) seed("v$i", "Volunteer $i", i.toLong(), gov = 0, city = 0)
        val fragment = openTab(startMain(), R.id.navigation_volunteers) as VolunteerFragment
        val recycler = fragment.binding.recycler
        // The count covers all 30 volunteers while only the first page of 25 rows is loaded.
        assertEquals("30 bénévoles", fragment.binding.nbrBeni.text.toString())
        assertEquals(25, recycler.adapter!!.itemCount)
        // This scrolls one position at a time and idles after each step, so the adapter can load
        // the next page as the end comes near.
        fun scroll() = (0..30).forEach {
            // minOf keeps the target inside the adapter. With 25 rows loaded, steps 24 to 30 all
            // scroll to row 24. Once the next 5 arrive, later steps can reach the last row.
            recycler.scrollToPosition(minOf(it, recycler.adapter!!.itemCount - 1))
            idle()
        }
        scroll()
        assertEquals(30, recycler.adapter!!.itemCount)
        // A new volunteer shows the first 25 again, and paging starts over.
        seed("v31", "Volunteer 31", 31, gov = 0, city = 0)
        idle()
        // Writing a new document reloads the list: the first 25 of the 31 volunteers, with no
        // pages added.
        assertEquals(25, recycler.adapter!!.itemCount)
        scroll()
        assertEquals(31, recycler.adapter!!.itemCount)
    }

    @Test
    fun volunteerDetailsShowProfileAndTakeClapsReportsAndContact() {
        seed("vol", "Amel", 1000, gov = 2, city = 2) {
            secteur = listOf("Santé", "Logement")
            service = listOf("Médicaments", "Nettoyage")
            connectionAvailability = listOf("Email", "WhatsApp")
        }
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = FirebaseAuth.getInstance().uid!!
        val main = startMain()
        val fragment = openTab(main, R.id.navigation_volunteers) as VolunteerFragment
        row(fragment.binding.recycler, 0).performClick()
        // The activity is built from the intent the row tap started, and setup runs it up to
        // resumed.
        val activity = Robolectric.buildActivity(VolunteerDetailActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        idle()
        // The first child of the content view is the layout the activity set, and the binding is
        // made from it.
        val binding = ActivityDetailVolunteerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

        // The seeded birthday is 12/05/1990. The expected age is the current year minus 1990,
        // whatever today's day and month.
        assertEquals("${Calendar.getInstance()[Calendar.YEAR] - 1990} ans", binding.age.text.toString())
        // Sectors and services are paired by index, joined by "-", one pair per line.
        assertEquals("Santé-Médicaments\nLogement-Nettoyage", binding.domaine.text.toString())
        // The days are joined by ", ". The second line keeps the two spaces before "à" exactly as
        // the app writes them.
        assertEquals("Lundi, Mercredi\nDe 09:00  à 17:00", binding.dispo.text.toString())
        // Index 2 of the French list and index 2 of its cities give these two names.
        assertEquals("Ben Arous-El Mourouj", binding.zone.text.toString())

        // The first clap adds the user's uid to the document's claps and shows a count of 1.
        binding.clap.performClick()
        idle()
        assertEquals(listOf(uid), documents("users")["vol"]!!["claps"])
        assertEquals("Remercié (1)", binding.clap.text.toString())
        // The second clap by the same user takes the uid out again and shows 0.
        binding.clap.performClick()
        idle()
        assertEquals(emptyList<String>(), documents("users")["vol"]!!["claps"])
        assertEquals("Remercier (0)", binding.clap.text.toString())

        binding.signaler.performClick()
        idle()
        val report = activity.supportFragmentManager.findFragmentByTag("SIGNALER_TAG")!!
        val reportBinding = FragmentSignalerDialogBinding.bind(report.requireView())
        // Confirming with an empty text only sets the required error. The single() below shows
        // that this try stored nothing.
        reportBinding.buttonConfirmer.performClick()
        idle()
        assertEquals(activity.getString(R.string.required), reportBinding.report.error.toString())
        reportBinding.report.setText("Faux profil")
        reportBinding.buttonConfirmer.performClick()
        idle()
        val stored = documents("reports").values.single()
        // The keys are read exactly as the app stores them in the report document.
        assertEquals(listOf("vol", uid, "Faux profil"), listOf(stored["volunteer"], stored["reporter"], stored["descrption"]))

        binding.contacter.performClick()
        idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag("CONTACT_TAG") as ContactDialogFragment).requireView()
        val shown = listOf(R.id.cardEmail, R.id.cardSms, R.id.cardWhats, R.id.cardPhone)
            .map { sheet.findViewById<View>(it).visibility == View.VISIBLE }
        // Only the channels the volunteer listed are visible: Email and WhatsApp, but not SMS or
        // phone.
        assertEquals(listOf(true, false, true, false), shown)
    }

    /** Details opened signed out, the user then signed in: the clap is the user's; one claps listener, none once closed. */
    @Test
    fun clapAfterSigningInIsTheUsersAndDetailsKeepOneListener() {
        seed("vol", "Amel", 1000, gov = 0, city = 0)
        val main = startMain()
        row((openTab(main, R.id.navigation_volunteers) as VolunteerFragment).binding.recycler, 0).performClick()
        // This is the listener count before the detail screen opens.
        val listening = watches()
        val controller = Robolectric.buildActivity(VolunteerDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        val binding = ActivityDetailVolunteerBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.clap.performClick()
        idle()
        // Signed out, the clap shows a dialog instead of writing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sami@example.tn", "secret1")
        binding.clap.performClick()
        idle()
        // The claps list holds only the new uid, so the signed-out clap wrote nothing.
        assertEquals(listOf(FirebaseAuth.getInstance().uid), documents("users")["vol"]!!["claps"])

        // recreate destroys the activity and builds a new one. Exactly one listener more than
        // before the screen opened means the old instance removed its listener and the new one
        // added one.
        controller.recreate()
        idle()
        assertEquals(listening + 1, watches())
        // Once the activity is destroyed, the count returns to where it was before the screen
        // opened.
        controller.pause().stop().destroy()
        assertEquals(listening, watches())
    }

    /** Volunteer details: the screen turned while a report is written: the report is stored, nothing runs on the gone dialog. */
    @Test
    fun reportWrittenWhileTheScreenTurns() {
        seed("vol", "Amel", 1000, gov = 2, city = 2)
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val main = startMain()
        row((openTab(main, R.id.navigation_volunteers) as VolunteerFragment).binding.recycler, 0).performClick()
        val details = Robolectric.buildActivity(VolunteerDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idle()
        details.get().findViewById<View>(R.id.signaler).performClick()
        idle()
        val report = FragmentSignalerDialogBinding.bind(details.get().supportFragmentManager.findFragmentByTag("SIGNALER_TAG")!!.requireView())
        report.report.setText("Faux profil")
        // There is no idle between confirm and recreate, so any work the confirm posted runs after
        // its dialog and activity are gone.
        report.buttonConfirmer.performClick()
        details.recreate()
        idle()
        // single() fails on zero or two reports, so the report was stored exactly once.
        assertEquals("Faux profil", documents("reports").values.single()["descrption"])
    }
}

/** Steps a user takes through the app, and what the Firestore stand-in then holds. */
internal object UserSteps {
    /**
     * This runs only the main-looper tasks already due. The clock does not move, so delayed posts
     * keep waiting.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, for at most 5 s (work on real threads lands meanwhile). */
    fun waitFor(what: String, done: () -> Boolean) {
        // The loop idles before each check of done, so work handed to the main thread is run
        // before it is judged. Past the deadline, check throws an IllegalStateException naming
        // what.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "Timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** MainActivity as SplashScreen opens it, once its governorates are read. */
    fun startMain(intent: Intent? = null): MainActivity {
        // setup takes the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // frCountries fills once MainActivity has read the governorates, so tests may pick or seed
        // by index after this returns.
        waitFor("the governorates") { frCountries.isNotEmpty() }
        return main
    }

    fun openTab(main: AppCompatActivity, tab: Int): Fragment {
        // Setting the selected item navigates as a tap on the tab does.
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = tab
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The navigation host's primary navigation fragment is the destination now shown.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Picks the dropdown's item at [position] as a tap on it does. */
    fun AutoCompleteTextView.pick(position: Int) {
        // The popup's list view exists only while the dropdown is shown.
        showDropDown()
        idle()
        // mPopup is the AutoCompleteTextView's own popup, read by reflection.
        val list = ReflectionHelpers.getField<ListPopupWindow>(this, "mPopup").listView!!
        // A click on the adapter's own view for that position lets the view set its text and call
        // its item click listener itself.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    fun row(recycler: RecyclerView, position: Int): View {
        // scrollToPosition takes effect at the next layout, so waitFor idles until the holder is
        // bound.
        recycler.scrollToPosition(position)
        waitFor("row $position") { recycler.findViewHolderForAdapterPosition(position) != null }
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun names(recycler: RecyclerView): List<String> {
        idle()
        // Each row is scrolled into view before it is read, so rows beyond the screen count too.
        // An empty adapter gives an empty list.
        return (0 until recycler.adapter!!.itemCount).map {
            row(recycler, it).findViewById<TextView>(R.id.user_name).text.toString()
        }
    }

    /** A "users/{id}" document as SignupActivity writes it for a volunteer of governorate [gov], city [city]. */
    fun seed(id: String, name: String, createdAt: Long, gov: Int, city: Int, more: Volunteer.() -> Unit = {}) {
        // The bundled French list is read on each call. For example, gov = 2 and city = 2 give Ben
        // Arous and El Mourouj, as the detail test expects.
        val fr = Gson().fromJson(
            RuntimeEnvironment.getApplication().assets.open("gouvernorats_fr.json").reader().readText(),
            Location::class.java
        )
        val v = Volunteer().apply {
            this.id = id
            fullName = name
            type = "Personne physique"
            birthday = "12/05/1990"
            email = "$id@example.tn"
            phoneNumber = "20123456"
            governorate = fr[gov].gouvernorat
            this.city = fr[gov].villes[city]
            // The defaults make an available volunteer in Santé and Médicaments, reachable by
            // phone, Monday and Wednesday from 09:00 to 17:00.
            volunteer = true
            status = true
            secteur = listOf("Santé")
            service = listOf("Médicaments")
            connectionAvailability = listOf("Téléphone")
            availabilityDays = Availability().apply { days = listOf("Lundi", "Mercredi"); from = "09:00"; to = "17:00" }
            this.createdAt = createdAt
        }
        // more runs after the defaults, so it can override any of them.
        v.more()
        // set replaces the whole document, so seeding an id again overwrites it.
        FirebaseFirestore.getInstance().collection("users").document(id).set(v)
    }

    /** What SignupActivity writes for a plain user ("createNormalUser"): no volunteer part. */
    fun Volunteer.plainUser() {
        volunteer = false
        status = false
        secteur = listOf()
        service = listOf()
        connectionAvailability = listOf()
        availabilityDays = Availability()
    }

    /** Live snapshot listeners the Firestore stand-in holds. */
    fun watches() = ReflectionHelpers.getField<List<*>>(FirebaseFirestore.getInstance(), "watches").size

    @Suppress("UNCHECKED_CAST")
    fun documents(path: String): Map<String, Map<String, Any?>> {
        val collections = ReflectionHelpers.getField<Map<String, Map<String, Map<String, Any?>>>>(FirebaseFirestore.getInstance(), "collections")
        // A collection that was never written gives an empty map.
        return collections[path] ?: emptyMap()
    }

    /** The French profile user: SplashScreen stores the phone's language on the first start. */
    fun french() {
        // commit stores the value before it returns, ahead of any activity start.
        RuntimeEnvironment.getApplication().getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit()
            .putString("lang", "fr").commit()
    }
}
