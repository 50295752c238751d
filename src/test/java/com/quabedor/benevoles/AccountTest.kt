/*
 * Drives the sign-up, login and My profile screens under Robolectric, each test starting from
 * TestState.reset() and french() before it seeds users through the UserSteps helpers. A test
 * starts MainActivity, acts on views through their bindings, and builds each next activity from
 * the intent its predecessor recorded on its shadow. That lets the chain run MainActivity to
 * SignupActivity or LoginActivity, and back to a fresh MainActivity. Every action is followed by
 * idle() or a waitFor condition before its Firestore documents, dialogs and auth state are
 * asserted. The private helpers at the end fill the signup form, simulate a photo pick including
 * its permission round trip, find My profile and read the latest dialog.
 */
package com.quabedor.benevoles

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.UserSteps.documents
import com.quabedor.benevoles.UserSteps.french
import com.quabedor.benevoles.UserSteps.idle
import com.quabedor.benevoles.UserSteps.names
import com.quabedor.benevoles.UserSteps.openTab
import com.quabedor.benevoles.UserSteps.pick
import com.quabedor.benevoles.UserSteps.plainUser
import com.quabedor.benevoles.UserSteps.seed
import com.quabedor.benevoles.UserSteps.startMain
import com.quabedor.benevoles.UserSteps.waitFor
import com.quabedor.benevoles.activities.SplashScreen
import com.quabedor.benevoles.databinding.ActivityLoginBinding
import com.quabedor.benevoles.databinding.ActivitySignupBinding
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity
import com.quabedor.benevoles.ui.profil.myinfo.MyInfoFragment
import com.quabedor.benevoles.ui.volunteer.VolunteerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Sign up, log in and My profile. Real bitmaps, so that the picked photo is the one shown. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {
    /**
     * One instance is shared by all tests. They read auth.uid right after
     * createUserWithEmailAndPassword, so the new user must already be signed in by then.
     */
    private val auth = FirebaseAuth.getInstance()

    /**
     * Resets shared state and then sets French before each test, so no test depends on another's
     * users, requests or language.
     */
    @Before
    fun setUp() {
        TestState.reset()
        french()
    }

    @Test
    fun plainUserSignsUpWithAPhotoThatMyProfileShows() {
        val main = startMain()
        // Going through the volunteers tab's dialog opens the form as a plain user's signup, so
        // the stored volunteer flag is expected to be false.
        val signup = createAccount(main)
        val b = ActivitySignupBinding.bind(content(signup))
        fill(b)
        pickPhoto(signup, b.image, Color.RED)
        b.create.performClick()
        // The profile write lands after the click returns, so this polls until the users
        // collection holds a document.
        waitFor("the profile") { documents("users").isNotEmpty() }

        // The document is keyed by the new account's uid, so auth.uid here is the user who just
        // signed up.
        val user = documents("users")[auth.uid]!!
        assertEquals(listOf("Sami Ben Ali", false, "Ben Arous", "El Mourouj"),
            listOf(user["fullName"], user["volunteer"], user["governorate"], user["city"]))
        // Confirming the success dialog must restart MainActivity alone in a new task, which the
        // next line checks.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertMainAlone(shadowOf(signup).nextStartedActivity)
        // A new MainActivity reloads the stored profile. The name is checked at once, while the
        // photo is polled until its bitmap arrives.
        val info = myInfo(startMain())
        assertEquals("Sami Ben Ali", info.binding.fullname.text.toString())
        // The check passes once the photo's centre pixel is within 16 per channel of pure red.
        waitFor("the photo") { shows(info.binding.image, Color.RED) }
        // Both bounds are in the views' parent coordinates. Any overlap would mean the edit button
        // covers the photo.
        val (photo, edit) = listOf(info.binding.image, info.binding.editInfo).map { Rect(it.left, it.top, it.right, it.bottom) }
        assertFalse(Rect.intersects(photo, edit))
    }

    @Test
    fun signupRefusesASevenDigitPhoneAndABadlyFormedEmail() {
        startMain()
        // The createNormalUser extra set to true opens the plain-user signup directly, without the
        // volunteers tab.
        val signup = Robolectric.buildActivity(SignupActivity::class.java, Intent().putExtra("createNormalUser", true))
            .setup().get()
        val b = ActivitySignupBinding.bind(content(signup))
        // The 7-digit phone fails the eight-digit rule. The error must appear both on the field
        // and as the dialog message.
        fill(b, phone = "2012345")
        pickPhoto(signup, b.image, Color.RED)
        b.create.performClick()
        idle()
        assertEquals(signup.getString(R.string.must_be_eight), b.phone.error)
        assertEquals(signup.getString(R.string.must_be_eight), message())

        // fill rewrites every field, so the phone is valid again and only the badly formed email
        // can fail this time.
        fill(b, mail = "sami.example.tn")
        b.create.performClick()
        idle()
        assertEquals(signup.getString(R.string.wrong_format), b.mail.error)
        assertEquals(signup.getString(R.string.wrong_format), message())

        // fill picks governorate 2 and city 2. Picking governorate 3 afterwards clears the city,
        // so the city field reports required.
        fill(b)
        b.gov.pick(3)
        b.create.performClick()
        idle()
        assertEquals(signup.getString(R.string.required), b.city.error)
        // None of the three attempts got past the checks, so no account was created.
        assertNull(auth.currentUser)
    }

    @Test
    fun signedInUserBecomesAVolunteerListedFirst() {
        // The createAt-like third argument orders the final list: Sami, seeded with 2000, must
        // come before Amel, seeded with 1000.
        seed("old", "Amel", 1000, gov = 0, city = 0)
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        // Sami is seeded as a plain user under the signed-in uid, so My profile offers the
        // be-volunteer button pressed next.
        seed(uid, "Sami Ben Ali", 2000, gov = 2, city = 2) { plainUser() }
        val main = startMain()
        myInfo(main).binding.beVolunteerButton.performClick()
        // The button's recorded intent opens SignupActivity, which loads the stored profile. The
        // test waits for the name before editing.
        val signup = Robolectric.buildActivity(SignupActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val b = ActivitySignupBinding.bind(content(signup))
        waitFor("the profile") { b.fullname.text.toString() == "Sami Ben Ali" }
        b.activity.setText("Infirmier")
        // Sector and service index 1 give Santé and Médicaments. addService1 reveals a second
        // pair, where 3 and 2 give Logement and Nettoyage, as the stored lists show.
        b.secteur1.pick(1)
        b.service1.pick(1)
        b.addService1.performClick()
        b.secteur2.pick(3)
        b.service2.pick(2)
        b.byEmail.isChecked = true
        b.byWhatsapp.isChecked = true
        b.day1.isChecked = true
        b.day3.isChecked = true
        // From-time index 1 and to-time index 9 are stored as 09:00 and 17:00, per the
        // availability map asserted below.
        b.fromTime.pick(1)
        b.toTime.pick(9)
        b.motivation.setText("Aider")
        b.create.performClick()
        idle()

        val user = documents("users")[uid]!!
        // The volunteer form leaves the seeded place unchanged (gov 2, city 2 give Ben Arous and
        // El Mourouj), and sets status true together with volunteer.
        assertEquals(listOf(true, true, "Ben Arous", "El Mourouj"), listOf(user["volunteer"], user["status"], user["governorate"], user["city"]))
        assertEquals(listOf("Santé", "Logement"), user["secteur"])
        assertEquals(listOf("Médicaments", "Nettoyage"), user["service"])
        assertEquals(listOf("Email", "WhatsApp"), user["connectionAvailability"])
        assertEquals(mapOf("days" to listOf("Lundi", "Mercredi"), "from" to "09:00", "to" to "17:00"), user["availabilityDays"])
        // A fresh MainActivity lists the volunteers, with the newer profile first.
        val list = openTab(startMain(), R.id.navigation_volunteers) as VolunteerFragment
        assertEquals(listOf("Sami Ben Ali", "Amel"), names(list.binding.recycler))
    }

    /** Signed in as a plain user, "create an account" on the volunteers tab asks for the new account's password and photo. */
    @Test
    fun signedInUserCreatesAnotherAccount() {
        auth.createUserWithEmailAndPassword("amel@example.tn", "secret1")
        val first = auth.uid!!
        // Amel is signed in as a plain user before a second account is created from her session.
        seed(first, "Amel", 1000, gov = 0, city = 0) { plainUser() }
        val main = startMain()
        val signup = createAccount(main)
        val b = ActivitySignupBinding.bind(content(signup))
        // The password field shows even while someone is signed in, since the new account needs
        // its own password.
        assertEquals(View.VISIBLE, b.passwordInput.visibility)
        fill(b)
        pickPhoto(signup, b.image, Color.RED)
        b.create.performClick()
        // Two profiles now exist, Amel's and the new account's.
        waitFor("the new profile") { documents("users").size == 2 }
        // The session has moved to the new account, whose uid keys Sami's profile.
        assertTrue(auth.uid != first)
        assertEquals("Sami Ben Ali", documents("users")[auth.uid]!!["fullName"])
    }

    /** The volunteer form saves with a false "createNormalUser" flag too; with no stored profile, its save and My profile's show an error. */
    @Test
    fun volunteerFormWithAFalseFlagOrWithoutAProfile() {
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        // Seeded with a domain and without plainUser(), then opened with createNormalUser false.
        // The save must still update this profile.
        seed(uid, "Sami Ben Ali", 1000, gov = 2, city = 2) { domain = "Infirmier" }
        startMain()
        val signup = Robolectric.buildActivity(SignupActivity::class.java, Intent().putExtra("createNormalUser", false)).setup().get()
        val b = ActivitySignupBinding.bind(content(signup))
        waitFor("the profile") { b.fullname.text.toString() == "Sami Ben Ali" }
        b.secteur1.pick(3)
        b.service1.pick(2)
        b.create.performClick()
        idle()
        // Secteur index 3 gives Logement, which replaces the seeded sector list.
        assertEquals(listOf("Logement"), documents("users")[uid]!!["secteur"])

        // Deleting the profile keeps the session, so the next saves run with no users document to
        // update.
        FirebaseFirestore.getInstance().collection("users").document(uid).delete()
        // With no extra at all, the form is filled like the volunteer one, and its save must end
        // in the error dialog.
        val again = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        val a = ActivitySignupBinding.bind(content(again))
        idle()
        fill(a)
        a.activity.setText("Infirmier")
        a.secteur1.pick(1)
        a.service1.pick(1)
        a.byEmail.isChecked = true
        a.day1.isChecked = true
        a.fromTime.pick(1)
        a.toTime.pick(9)
        a.create.performClick()
        idle()
        assertEquals(again.getString(R.string.error), message())
        val info = myInfo(startMain())
        info.binding.editInfo.performClick()
        // These texts fill My profile's edit fields for a private person, so the update reaches
        // the save step and its error.
        for ((field, text) in listOf(info.binding.type to "Personne physique", info.binding.fullname to "Sami Ben Ali",
                info.binding.birthdate to "12/05/1990", info.binding.phone to "20123456", info.binding.mail to "sami@example.tn")) field.setText(text)
        info.binding.updateButton.performClick()
        idle()
        assertEquals(info.getString(R.string.error), message())
        // Neither failed save recreated the deleted document.
        assertNull(documents("users")[uid])
    }

    /** In Arabic, the stored type gives its form: an association's in My profile, a person's in the volunteer form. */
    @Test
    @Config(qualifiers = "ar")
    fun storedTypeGivesItsFormInArabic() {
        // Stores ar under the lang key before any activity starts, matching the ar resource
        // qualifier on this test.
        RuntimeEnvironment.getApplication().getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        // The Association type switches My profile to the organisation form: the name hint changes
        // and the birthdate is hidden.
        seed(uid, "Croissant Rouge", 1000, gov = 2, city = 2) { type = "Association" }
        val info = myInfo(startMain())
        waitFor("the profile") { info.binding.fullname.text.toString() == "Croissant Rouge" }
        assertEquals(info.getString(R.string.organisation_name), info.binding.fullnameInput.hint.toString())
        assertEquals(View.GONE, info.binding.birthdate.visibility)

        // Re-seeding the same uid as a plain person overwrites the profile. The signup form opened
        // next shows the person's hint and birthdate.
        seed(uid, "Sami Ben Ali", 1000, gov = 2, city = 2) { plainUser() }
        val signup = Robolectric.buildActivity(SignupActivity::class.java).setup().get()
        val b = ActivitySignupBinding.bind(content(signup))
        waitFor("the profile") { b.fullname.text.toString() == "Sami Ben Ali" }
        assertEquals(signup.getString(R.string.fullname), b.fullnameInput.hint.toString())
        assertEquals(View.VISIBLE, b.birthdate.visibility)
    }

    /** Failed writes of My profile (save, availability, volunteer) close the loading dialog, show the error and keep the stored state. */
    @Test
    fun failedProfileWritesShowTheErrorAndKeepTheStoredState() {
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        seed(uid, "Sami Ben Ali", 1000, gov = 2, city = 2)
        val info = myInfo(startMain())
        waitFor("the profile") { info.binding.phone.text.toString() == "20123456" }
        // After failNextFirestoreCall, the phone save below is expected to fail with the offline
        // message.
        failNextFirestoreCall()
        info.binding.editInfo.performClick()
        info.binding.phone.setText("22334455")
        info.binding.updateButton.performClick()
        idle()
        // The loading dialog must be closed even though the write failed.
        assertFalse(info.dialog.isShowing)
        assertEquals("offline", message())
        // Leaving and re-entering edit mode shows the stored phone, not the rejected typed one.
        info.binding.editInfo.performClick()
        info.binding.editInfo.performClick()
        assertEquals("20123456", info.binding.phone.text.toString())

        failNextFirestoreCall()
        // The switch starts checked from the seeded status. A failed write must leave it checked
        // and toast the generic error.
        info.binding.dispoSwitchButton.performClick()
        idle()
        assertFalse(info.dialog.isShowing)
        assertTrue(info.binding.dispoSwitchButton.isChecked)
        assertEquals(info.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        failNextFirestoreCall()
        // The volunteer switch also stays checked, and the availability switch stays visible
        // because volunteer is still true.
        info.binding.benevoleSwitchButton.performClick()
        idle()
        assertTrue(info.binding.benevoleSwitchButton.isChecked)
        assertEquals(View.VISIBLE, info.binding.dispoSwitchButton.visibility)
        // The stored phone, status and volunteer are still the seeded values after all three
        // failures.
        assertEquals(listOf("20123456", true, true), documents("users")[uid]!!.let { listOf(it["phoneNumber"], it["status"], it["volunteer"]) })
    }

    @Test
    fun logOutThenLogInAgainAfterAWrongPassword() {
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        seed(uid, "Sami Ben Ali", 1000, gov = 0, city = 0)
        val main = startMain()
        // The logout row asks for confirmation first. Only its positive button signs out and
        // restarts MainActivity.
        myInfo(main).binding.logoutContainer.performClick()
        idle()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(auth.currentUser)
        assertMainAlone(shadowOf(main).nextStartedActivity)

        // Signed out, My profile shows its error panel with the authenticate button instead of the
        // profile.
        val signedOut = startMain()
        val info = myInfo(signedOut)
        assertEquals(View.VISIBLE, info.binding.errorMessageContainer.visibility)
        assertEquals(View.VISIBLE, info.binding.authenticateButton.visibility)
        info.binding.loginButton.performClick()
        // The login button recorded an intent for LoginActivity, which is built from it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(signedOut).nextStartedActivity).setup().get()
        val b = ActivityLoginBinding.bind(content(login))
        // A badly formed email is refused before any sign-in attempt, with the error on the field
        // and in the dialog.
        b.email.setText("sami.example.tn")
        b.password.setText("secret1")
        b.loginButton.performClick()
        idle()
        assertEquals(login.getString(R.string.wrong_format), b.email.error)
        assertEquals(login.getString(R.string.wrong_format), message())
        b.email.setText("sami@example.tn")
        // With the right email and a wrong password, the auth error text reaches the dialog and
        // nobody is signed in.
        b.password.setText("secret2")
        b.loginButton.performClick()
        idle()
        assertEquals("The password is invalid.", message())
        assertNull(auth.currentUser)

        b.password.setText("secret1")
        b.loginButton.performClick()
        idle()
        // The correct password signs the same uid back in, and MainActivity restarts in a new
        // task.
        assertEquals(uid, auth.uid)
        assertMainAlone(shadowOf(login).nextStartedActivity)
    }

    @Test
    @Config(qualifiers = "ar")
    fun myProfileSavesANewPhoneAndPhotoKeepingTheRestAndSwitchesWrite() {
        RuntimeEnvironment.getApplication().getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", "ar").commit()
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        // Seeded with a motivation to show that unrelated fields survive the save, and with an
        // empty image so only the pick gives a photo.
        seed(uid, "Sami Ben Ali", 1000, gov = 2, city = 2) { motivation = "Aider"; image = "" }
        val info = myInfo(startMain())
        waitFor("the profile") { info.binding.phone.text.toString() == "20123456" }
        info.binding.editInfo.performClick()
        info.binding.phone.setText("22334455")
        // The pick runs on the fragment's host activity, which receives the permission result and
        // the gallery result.
        pickPhoto(info.requireActivity(), info.binding.image, Color.BLUE)
        info.binding.updateButton.performClick()
        idle()

        val user = documents("users")[uid]!!
        // Only the phone changes. Motivation, place and sector keep their seeded values.
        assertEquals(listOf("22334455", "Aider", "Ben Arous", "El Mourouj", listOf("Santé")),
            listOf(user["phoneNumber"], user["motivation"], user["governorate"], user["city"], user["secteur"]))
        // The stored image is a file Uri, and the file it points to is not empty.
        assertTrue(File(Uri.parse(user["image"] as String).path!!).length() > 0)

        info.binding.editInfo.performClick()
        // Governorate 3 clears the city, so required shows until a city is picked. Governorate 3
        // with city 1 then gives Manouba and Douar Hicher.
        info.binding.gov.pick(3)
        info.binding.updateButton.performClick()
        idle()
        assertEquals(info.getString(R.string.required), info.binding.city.error)
        info.binding.city.pick(1)
        info.binding.updateButton.performClick()
        idle()
        assertEquals(listOf("Manouba", "Douar Hicher"), documents("users")[uid]!!.let { listOf(it["governorate"], it["city"]) })

        // Each switch tap writes its flag straight away: first status, then volunteer, become
        // false.
        info.binding.dispoSwitchButton.performClick()
        idle()
        assertEquals(false, documents("users")[uid]!!["status"])
        info.binding.benevoleSwitchButton.performClick()
        idle()
        assertEquals(false, documents("users")[uid]!!["volunteer"])
    }

    @Test
    fun disablingTheAccountFlagsItDeletesItsRequestsAndTheAccount() {
        auth.createUserWithEmailAndPassword("sami@example.tn", "secret1")
        val uid = auth.uid!!
        seed(uid, "Sami Ben Ali", 1000, gov = 0, city = 0)
        // Two requests by this user and one by someone else, so only this user's requests may be
        // deleted.
        for ((id, by) in listOf("r1" to uid, "r2" to uid, "r3" to "someone")) {
            FirebaseFirestore.getInstance().collection("requests").document(id).set(Request().apply { this.id = id; addedBy = by })
        }
        val main = startMain()
        myInfo(main).binding.disableContainer.performClick()
        idle()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls until only r3 remains, which is the last of the disable steps to complete.
        waitFor("the requests deleted") { documents("requests").keys == setOf("r3") }

        // The profile document stays, flagged as disabled. The session ends, and the old
        // credentials no longer sign in.
        assertEquals(true, documents("users")[uid]!!["disabled"])
        assertNull(auth.currentUser)
        assertFalse(auth.signInWithEmailAndPassword("sami@example.tn", "secret1").isSuccessful)
        assertMainAlone(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun arabicSwitchRestartsTheAppInArabic() {
        val main = startMain()
        // The language row stores ar in the preferences and restarts the app from SplashScreen.
        myInfo(main).binding.language.performClick()
        idle()
        val app = RuntimeEnvironment.getApplication()
        assertEquals("ar", app.getSharedPreferences("m3ak", Context.MODE_PRIVATE).getString("lang", ""))
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(SplashScreen::class.java.name, restart.component!!.className)

        val splash = Robolectric.buildActivity(SplashScreen::class.java, restart).setup().get()
        // SplashScreen moves on only after a delay, so this polls every 100 ms for up to 10 s,
        // idling the looper each round.
        var next: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            idle()
            next = shadowOf(splash).nextStartedActivity
        }
        // If the splash never moved on before the deadline, next!! fails the test.
        val arabic = startMain(next!!)
        val tabs = arabic.findViewById<BottomNavigationView>(R.id.nav_view).menu
        // The bottom tab title and the profile's first sub-tab title now come from the Arabic
        // resources.
        assertEquals("الطلبات", tabs.findItem(R.id.navigation_requests).title.toString())
        assertEquals("معلوماتي", (openTab(arabic, R.id.navigation_profile).view!!
            .findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs_main)).getTabAt(0)!!.text.toString())
    }

    /** The form of a private person in Ben Arous, El Mourouj, as a user fills it. */
    private fun fill(b: ActivitySignupBinding, phone: String = "20123456", mail: String = "sami@example.tn") {
        // Every field is overwritten, so each call resets the form to these valid values, apart
        // from the phone or mail passed in.
        b.type.pick(1)
        b.fullname.setText("Sami Ben Ali")
        b.birthdate.setText("12/05/1990")
        b.male.isChecked = true
        b.phone.setText(phone)
        b.mail.setText(mail)
        b.password.setText("secret1")
        b.gov.pick(2)
        b.city.pick(2)
    }

    /** A tap on [image], "allow" on the storage permission, then the gallery gives back a small PNG of [color]. */
    private fun pickPhoto(activity: Activity, image: View, color: Int) {
        image.performClick()
        // The tap asks for storage permission first, and the request is recorded on the activity's
        // shadow.
        val ask = shadowOf(activity).lastRequestedPermission
        shadowOf(activity).nextStartedActivityForResult // the permission dialog
        // The permission is granted at application level before the result is delivered, so any
        // later permission check also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Only after the grant does the activity start the gallery intent for a result.
        val request = shadowOf(activity).nextStartedActivityForResult
        val file = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        // A 16 by 16 bitmap filled with color and written as PNG, so every pixel, including the
        // centre that shows samples, has that color.
        file.outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers RESULT_OK with the file Uri, answering the exact request that was started.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /** MainActivity alone in a new task, as LoginActivity starts it. */
    private fun assertMainAlone(intent: Intent) {
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // Other flags are masked out, and both NEW_TASK and CLEAR_TASK must be set.
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(flags, intent.flags and flags)
    }

    /**
     * Returns false until a bitmap drawable is set, so waitFor keeps polling. For example, pixel
     * (250, 10, 5) against red (255, 0, 0) gives -5, 10 and 5, all within ±16, so it matches.
     */
    private fun shows(image: ImageView, color: Int): Boolean {
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: return false
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        return listOf(Color.red(pixel) - Color.red(color), Color.green(pixel) - Color.green(color), Color.blue(pixel) - Color.blue(color))
            .all { it in -16..16 }
    }

    private fun myInfo(main: MainActivity): MyInfoFragment {
        val profile = openTab(main, R.id.navigation_profile)
        // My profile is a child fragment of the profile tab and may not be attached yet when the
        // tab opens.
        waitFor("My profile") { profile.childFragmentManager.fragments.any { it is MyInfoFragment } }
        return profile.childFragmentManager.fragments.first { it is MyInfoFragment } as MyInfoFragment
    }

    /**
     * The first child of android.R.id.content is the layout root that the bindings' bind()
     * expects.
     */
    private fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * The latest shown dialog. The cast throws if that dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The volunteers tab's add button, then "create an account" in its dialog. */
    private fun createAccount(main: MainActivity): SignupActivity {
        (openTab(main, R.id.navigation_volunteers) as VolunteerFragment).binding.fab.performClick()
        idle()
        // In the add button's dialog, the negative button is the create-account choice.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        // The recorded intent opens the signup form in whatever mode that dialog chose.
        return Robolectric.buildActivity(SignupActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Reads the message text of the latest AlertDialog, used for both error and success dialogs.
     */
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
}
