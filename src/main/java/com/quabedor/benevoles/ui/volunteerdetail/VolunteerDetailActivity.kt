/*
 * Displays one volunteer's profile from intent extras, hides sections that do not apply, and wires
 * the actions to report, thank ("clap") and contact. onCreate fills the bound views, then observes
 * the clap list from VolunteerDetailViewModel. Each emission overwrites volunteer.claps. The clap
 * button copies that list, toggles the user's uid in it and sends it back through updateClaps,
 * which in turn drives the next emission. Reporting and clapping both need a connection and a
 * signed-in user; otherwise a snackbar or a login/signup dialog appears.
 */
package com.quabedor.benevoles.ui.volunteerdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.ActivityDetailVolunteerBinding
import com.quabedor.benevoles.dialog.ContactDialogFragment
import com.quabedor.benevoles.dialog.SignalerDialogFragment
import com.quabedor.benevoles.model.Availability
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity
import com.quabedor.benevoles.utils.isOnline
import java.util.ArrayList
import java.util.Calendar

class VolunteerDetailActivity : AppCompatActivity() {
    /**
     * Compared against the clap entries by the observer at each emission; a signed-in clap
     * reassigns it, so later emissions compare against that id.
     */
    private lateinit var uid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDetailVolunteerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val model = ViewModelProvider(this)[VolunteerDetailViewModel::class.java]
        // The launching code must put both extras under the keys "benevol" and "avaible"; if
        // either is missing, the cast of null to a non-null type throws.
        val volunteer = intent.extras?.get("benevol") as Volunteer
        val availability = intent.extras?.get("avaible") as Availability

        // Gender 0 shows male; any other value shows female.
        if (volunteer.gender == 0) {
            binding.genre.text = getString(R.string.male)
        } else {
            binding.genre.text = getString(R.string.female)
        }

        val motivation = volunteer.motivation.toString()
        if (motivation == "") {
            binding.motivationTitle.visibility = View.GONE
            binding.motivation.visibility = View.GONE
        }

        // Organisations of these two types have no gender or profession, so both rows are hidden.
        if (volunteer.type == "Association" || volunteer.type == "Hôpital / Entreprise") {
            binding.genre.visibility = View.GONE
            binding.genreTitle.visibility = View.GONE
            binding.professionTitle.visibility = View.GONE
            binding.proffesion.visibility = View.GONE
        }

        if (volunteer.birthday != "") {
            // the birth year is the last four characters of the birthday
            val birthday = volunteer.birthday!!.takeLast(4)
            val birthYear = Integer.parseInt(birthday)
            val calendar = Calendar.getInstance()
            val currentYear = calendar[Calendar.YEAR]
            // The age is a difference of calendar years only; month and day are ignored.
            val age = currentYear - birthYear
            binding.age.text = String.format("%d %s", age, getString(R.string.ans))
        } else {
            binding.age.visibility = View.GONE
            binding.ageTitle.visibility = View.GONE
        }

        var secteur = ""
        // Secteur and service are parallel lists read at the same index. For example, secteur
        // ["A","B"] with service ["x","y"] gives "A-x\nB-y", with a newline only between entries.
        volunteer.secteur!!.indices.forEach { i ->
            secteur += volunteer.secteur!![i] + "-" + volunteer.service!![i]
            if (i < volunteer.secteur!!.size - 1) secteur += "\n"
        }
        var sms = false
        var email = false
        var tel = false
        var whatsapp = false
        // Each known channel name sets its flag for the contact dialog. Unknown names are ignored,
        // and a null list leaves all four flags false.
        volunteer.connectionAvailability?.let {
            for (i in it) {
                when (i) {
                    "SMS" -> sms = true
                    "Email" -> email = true
                    "Téléphone" -> tel = true
                    "WhatsApp" -> whatsapp = true
                }
            }
        }

        binding.domaine.text = secteur
        binding.userName2.text = volunteer.fullName
        binding.proffesion.text = volunteer.domain
        binding.status.text = binding.root.context.getString(R.string.dispo)
        // The days are joined with joinToString's default ", " separator, and the from/to range
        // goes on a second line.
        binding.dispo.text = availability.days?.joinToString() +
                "\n" +
                getString(R.string.du) +
                " " +
                availability.from +
                "  " +
                getString(R.string.to) +
                " " +
                availability.to
        binding.zone.text = volunteer.governorate + "-" + volunteer.city
        binding.motivation.text = volunteer.motivation
        // Glide loads the image into the icon with a circular crop.
        Glide.with(binding.icon2)
            .load(volunteer.image)
            .fitCenter()
            .apply(RequestOptions.circleCropTransform())
            .into(binding.icon2)
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        // Read here, and again by a clap, as the user may have signed in since. When no user is
        // signed in, this holds the text "null", and that value is what loadClaps receives.
        uid = user?.uid.toString()
        // The sign-in state is read at click time, so a user who signs in after opening the screen
        // can report without reopening it.
        binding.signaler.setOnClickListener {
            if (isOnline(this)) {
                val authUser = FirebaseAuth.getInstance()
                if (authUser.currentUser != null) {
                    SignalerDialogFragment.newInstance(volunteer.fullName!!, volunteer.id!!)
                        .show(supportFragmentManager, "SIGNALER_TAG")
                } else {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.authenticate))
                        .setMessage(getString(R.string.auth_dialog_message))
                        .setPositiveButton(getString(R.string.conntect)) { _, _ ->
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                        .setNegativeButton(getString(R.string.create_an_account)) { _, _ ->
                            val intent = Intent(this, SignupActivity::class.java)
                            // This flag tells the signup screen which kind of account to create.
                            intent.putExtra("createNormalUser", true)
                            startActivity(intent)
                        }
                        .create()
                        .show()
                }
            } else {
                Snackbar.make(
                    it,
                    getString(R.string.internet_message_error),
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }
        }

        // The count comes from the emitted list. A white background marks that the current uid is
        // already in the list, and yellow marks that it is not.
        model.loadClaps(volunteer.id!!, uid).observe(this) { claps: MutableList<String> ->
            volunteer.claps = claps
            val contains = claps.contains(uid)
            val countClaps = volunteer.claps?.size
            if (contains) {
                binding.clap.text = getString(R.string.thanks_text, countClaps)
                binding.clap.setBackgroundColor(resources.getColor(R.color.white))
            } else {
                binding.clap.text = getString(R.string.thanks, countClaps)
                binding.clap.setBackgroundColor(resources.getColor(R.color.yellow))
            }
        }
        binding.back.setOnClickListener {
            finish()
        }

        binding.clap.setOnClickListener {
            if (isOnline(this)) {
                val authUser = FirebaseAuth.getInstance()
                if (authUser.currentUser != null) {
                    // The uid is refreshed so that the toggle below and later observer checks use
                    // the user who is signed in now.
                    uid = authUser.currentUser!!.uid
                    val arr = ArrayList<String>()
                    val claps = volunteer.claps
                    // Requires at least one observer emission before the first tap, because
                    // volunteer.claps is only filled there.
                    arr.addAll(claps!!)
                    // Toggle: a uid that is absent is added and one that is present is removed.
                    // For example, ["a","b"] with uid "b" sends ["a"]. The whole list is written
                    // back, and the label changes only when the observer receives the new list.
                    if (!arr.contains(uid)) {
                        arr.add(uid)
                    } else {
                        arr.remove(uid)
                    }
                    model.updateClaps(volunteer.id!!, arr)
                } else {
                    MaterialAlertDialogBuilder(this)
                        .setTitle(getString(R.string.authenticate))
                        .setMessage(getString(R.string.auth_dialog_message))
                        .setPositiveButton(getString(R.string.conntect)) { _, _ ->
                            startActivity(Intent(this, LoginActivity::class.java))
                        }
                        .setNegativeButton(getString(R.string.create_an_account)) { _, _ ->
                            val intent = Intent(this, SignupActivity::class.java)
                            intent.putExtra("createNormalUser", true)
                            startActivity(intent)
                        }
                        .create()
                        .show()
                }
            } else {
                Snackbar.make(
                    it,
                    getString(R.string.internet_message_error),
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }
        }

        // Unlike report and clap, contacting is not gated by connection or sign-in. The dialog
        // gets the phone and email as strings plus the channel flags computed above.
        binding.contacter.setOnClickListener {
            ContactDialogFragment.newInstance(
                volunteer.phoneNumber.toString(),
                volunteer.email.toString(),
                sms, tel, email, whatsapp
            ).show(supportFragmentManager, "CONTACT_TAG")
        }
    }
}
