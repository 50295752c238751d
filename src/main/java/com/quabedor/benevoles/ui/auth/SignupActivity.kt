/*
 * Collects a person's or an organisation's profile and saves it as a document in the Firestore
 * "users" collection, keyed by the Firebase Auth uid. With nobody signed in, or when the intent's
 * createNormalUser extra is true, the create button validates the form and creates an email and
 * password account. It then uploads the picked photo to Firebase Storage and writes the profile
 * with the photo's download URL. With a user signed in, the stored profile is read into the form
 * first, and the button overwrites that document instead. The asynchronous steps share state
 * through fields: the progress dialog, the picked bitmap, the governorate and city positions, and
 * the mode flags set in onCreate.
 */
package com.quabedor.benevoles.ui.auth

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.quabedor.benevoles.MainActivity
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.ActivitySignupBinding
import com.quabedor.benevoles.model.Availability
import com.quabedor.benevoles.model.DataModel
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.utils.ImagePicker
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.isOnline
import com.quabedor.benevoles.utils.translate
import java.io.ByteArrayOutputStream

class SignupActivity : AppCompatActivity() {
    /**
     * Request code passed to startActivityForResult for the image picker. onActivityResult handles
     * only results carrying it and passes any other result to the superclass.
     */
    private val PICK_IMAGE_ID = 2000

    private val mFireStore = FirebaseFirestore.getInstance()
    private val mFirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Set when addService1 reveals the second service block and cleared by removeService2.
     * validateForm requires secteur2 and service2 only while it is true.
     */
    private var category2: Boolean? = false
    /**
     * Progress dialog built by displayDialog() with no arguments, and each call replaces it. Every
     * asynchronous step dismisses it, so it must be assigned before any of them runs, or the
     * lateinit access throws.
     */
    private lateinit var dialog: AlertDialog

    /**
     * True only when the launching intent asks for a plain account. In that case validateForm
     * drops the volunteer checks, and createUser stores volunteer and status as false.
     */
    private var createNormalUser: Boolean? = false
    /**
     * Chooses what the default create button does. False creates a new auth account and profile;
     * true rewrites the profile of the signed-in user.
     */
    private var existUser: Boolean? = false
    /**
     * Profile read from Firestore for the signed-in user. It stays null when nothing was stored or
     * the read gave no object, and updateInfo then stops with an error dialog.
     */
    private var thisUser: Volunteer? = null
    private var thisUserNewData: Volunteer? = null


    private lateinit var binding: ActivitySignupBinding
    /**
     * Checked last in validateForm: a new account needs a picked photo. A signed-in user starts
     * with true because the stored image URL is kept.
     */
    private var imageSelected = false


    /**
     * Same role as category2, for the third service block.
     */
    private var category3: Boolean? = false
    private var data: DataModel? = null
    /**
     * Position of the chosen governorate in the location list. It is set by a click in the gov
     * list or by initView.
     */
    private var gov = 0
    private var bitmap: Bitmap? = null
    /**
     * Position of the chosen city inside frCountries[gov].villes. It is set by a click in the city
     * list or by initView.
     */
    private var city = 0
    /**
     * Type position the user picked on this screen, or -1 if none was tapped. validateForm asks
     * for a birthdate only when it is 1.
     */
    private var newTypeSelectedPosition = -1
    /**
     * Type position matched from the stored profile by getSelectedTypePosition. initView keeps the
     * birthdate field only when it is 1.
     */
    private var typeSelectedPosition = -1
    /**
     * Built in initSpinners. getSelectedTypePosition reads it with !!, so initSpinners has to run
     * before a profile is shown.
     */
    private var typeAdapter: ArrayAdapter<String>? = null


    /**
     * Fixes the mode first, then wires the button, the lists and the service blocks. Only after
     * that does it start loadUserData, whose result fills the views and adapters created here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A signed-in user edits the stored profile: no password field is shown, and the stored
        // photo counts as already chosen. Without a signed-in user, both a password and a photo
        // are needed.
        if (mFirebaseAuth.currentUser == null) {
            imageSelected = false
            binding.passwordInput.visibility = View.VISIBLE
            existUser = false
        } else {
            createNormalUser = false
            imageSelected = true
            binding.passwordInput.visibility = View.GONE
            existUser = true
        }
        // The elvis fallback runs when the intent has no extras or no true createNormalUser flag:
        // let then returns null. Only the createNormalUser branch returns Unit.
        intent.extras?.let {
            if (it.getBoolean("createNormalUser", false)) {
                // This mode always creates a new auth account, even if someone is signed in, so it
                // asks for a password and a photo again. It hides the volunteer-only sections, so
                // secteur() and the availability checks see nothing from them.
                createNormalUser = true
                existUser = false
                imageSelected = false
                binding.passwordInput.visibility = View.VISIBLE
                binding.create.text = getString(R.string.authenticate)
                binding.categories1.visibility = View.GONE
                binding.availableText.visibility = View.GONE
                binding.byPhone.visibility = View.GONE
                binding.byEmail.visibility = View.GONE
                binding.bySms.visibility = View.GONE
                binding.byWhatsapp.visibility = View.GONE
                binding.domainLabel.visibility = View.GONE
                binding.secteurLabel.visibility = View.GONE
                binding.dispoLabel.visibility = View.GONE
                binding.timing.visibility = View.GONE
                binding.motivationInput.visibility = View.GONE
                binding.create.setOnClickListener {
                    if (isOnline(this)) {
                        if (validateForm()) {
                            displayDialog()
                            createAccount()
                        }
                    } else {
                        val snackbar =
                            Snackbar.make(
                                it,
                                getString(R.string.internet_message_error),
                                Snackbar.LENGTH_LONG
                            )
                        snackbar.show()
                    }
                }
            } else null

        } ?: binding.create.setOnClickListener {
            if (isOnline(this)) {
                if (validateForm()) {
                    // The progress dialog is shown before either path starts, because their
                    // completion listeners dismiss it.
                    displayDialog()
                    if (!existUser!!)
                        createAccount()
                    else {
                        updateInfo()
                    }
                }
            } else {
                val snackbar =
                    Snackbar.make(it, getString(R.string.internet_message_error), Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }

        binding.apply {
            back.setOnClickListener {
                finish()
            }

            initSpinners()

            birthdate.setOnClickListener {
                setupDateSelectorBuilder()
            }

            image.setOnClickListener {
                imageSelection()
            }

            // Reveals the blocks in order. The first tap shows block 2 and later taps show block
            // 3. If block 2 was removed while block 3 stayed open, the next tap brings block 2
            // back. The category flags follow these changes for validateForm.
            addService1.setOnClickListener {
                if (binding.categories2.visibility == View.GONE) {
                    binding.categories2.visibility = View.VISIBLE
                    category2 = true
                } else if (binding.categories2.visibility == View.VISIBLE) {
                    binding.categories3.visibility = View.VISIBLE
                    category3 = true
                }
            }
            // Hiding a block also drops it from secteur() and services(), which include a block
            // only while it is visible.
            removeService2.setOnClickListener {
                binding.categories2.visibility = View.GONE
                category2 = false
            }
            removeService3.setOnClickListener {
                binding.categories3.visibility = View.GONE
                category3 = false
            }

        }
        // Called after initSpinners, so typeAdapter and the list adapters exist when the profile
        // arrives.
        loadUserData()
    }

    /**
     * Reads the document named by the signed-in uid and fills the form through initView. With
     * nobody signed in it does nothing and shows no dialog.
     */
    private fun loadUserData() {

        if (mFirebaseAuth.currentUser != null) {
            displayDialog()
            mFireStore.collection("users").document(FirebaseAuth.getInstance().uid.toString()).get()
                .addOnSuccessListener {
                    // toObject gives null when the document does not exist, which leaves thisUser
                    // null. The progress dialog is closed in both branches.
                    it.toObject(Volunteer::class.java)?.let {
                        dialog.dismiss()
                        thisUser = it
                        initView(it)
                    } ?: run {
                        dialog.dismiss()
                    }
                }
        }

    }

    /**
     * Copies a stored profile into the form. Stored contact modes and days are compared with the
     * labels of the shown language, and a stored value that matches no label checks no box.
     */
    private fun initView(it: Volunteer) {
        // This sets typeSelectedPosition from the stored type's label in the shown language. It
        // stays at -1 when that matches none of the first three entries, which gives the
        // organisation layout below.
        getSelectedTypePosition(translate(this, it.type!!, R.array.type_translate, R.array.type))
        // The stored image URL is shown cropped to a circle. With imageSelected already true, it
        // satisfies the photo check in validateForm.
        Glide.with(this).load(it.image).fitCenter().apply(RequestOptions.circleCropTransform())
            .into(binding.image)
        // Passing false to setText does not filter the list and fires no item click.
        // newTypeSelectedPosition therefore keeps its default until the user picks again.
        binding.type.setText(it.type, false)
        binding.fullname.setText(it.fullName)

        // Position 1 fills the birthdate. Positions 0 and 2 are treated the same way as no match.
        if (typeSelectedPosition == 1) {
            binding.birthdate.setText(it.birthday)
        } else {
            binding.fullnameInput.hint = getString(R.string.organisation_name)
            binding.birthdate.visibility = View.GONE
            binding.gender.visibility = View.GONE
        }
        binding.activity.setText(it.domain)
        binding.phone.setText(it.phoneNumber)
        binding.mail.setText(it.email)
        binding.gov.setText(it.governorate, false)
        binding.city.setText(it.city, false)
        // The stored governorate has to be a name in frCountries. Otherwise indexOfFirst gives -1,
        // and indexing frCountries with it on the next line throws.
        gov = frCountries.indexOfFirst { location -> location.gouvernorat == it.governorate }
        city = frCountries[gov].villes.indexOf(it.city)
        // The !! operators require the stored profile to hold a connection list and an
        // availability with days. A profile without them throws here.
        val connections = it.connectionAvailability!!
        connections.forEach { connection ->
            if (connection == getString(R.string.by_email)) binding.byEmail.isChecked = true
            else if (connection == getString(R.string.by_sms)) binding.bySms.isChecked = true
            else if (connection == getString(R.string.by_whatsapp)) binding.byWhatsapp.isChecked =
                true
            else if (connection == getString(R.string.by_phone)) binding.byPhone.isChecked = true
        }
        val days = it.availabilityDays!!.days!!
        // Each stored day is matched against the seven day labels and checks day1 to day7. A value
        // equal to none of them is skipped.
        days.forEach { day ->
            if (day == getString(R.string.lundi)) binding.day1.isChecked = true
            else if (day == getString(R.string.mardi)) binding.day2.isChecked = true
            else if (day == getString(R.string.mercredi)) binding.day3.isChecked = true
            else if (day == getString(R.string.jeudi)) binding.day4.isChecked = true
            else if (day == getString(R.string.vendredi)) binding.day5.isChecked = true
            else if (day == getString(R.string.samedi)) binding.day6.isChecked = true
            else if (day == getString(R.string.dimanche)) binding.day7.isChecked = true
        }
        binding.fromTime.setText(it.availabilityDays!!.from, false)
        binding.toTime.setText(it.availabilityDays!!.to, false)
        binding.motivation.setText(it.motivation)

    }

    /**
     * Builds a small indeterminate progress dialog in code and keeps it in dialog so later
     * listeners can dismiss it. It is cancelable, so the user can close it while a request is
     * still running.
     */
    private fun displayDialog() {
        // Creating a LinearLayout element
        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.HORIZONTAL
        ll.setPadding(30, 30, 30, 30)
        ll.gravity = Gravity.CENTER
        var llParam =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam

        // Creating a ProgressBar inside the layout
        val progressBar = ProgressBar(this)
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, 30, 0)
        progressBar.layoutParams = llParam

        // Creating a Parameter for the TextView
        llParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER

        // Creating a TextView inside the layout
        val tvText = TextView(this)
        tvText.text = getString(R.string.loading)
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam

        ll.addView(progressBar)
        ll.addView(tvText)

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setView(ll)

        dialog = builder.create()
        dialog.show()
        // Copies the window's current attributes and overrides only the width and height, so the
        // dialog wraps its spinner and text.
        val window: Window? = dialog.window
        if (window != null) {
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window?.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }
    }

    /**
     * Without the storage permission it only asks for it, under request code 3000.
     * onRequestPermissionsResult opens the picker once the answer is a grant, and the next tap
     * goes straight to the picker.
     */
    private fun imageSelection() {
        // Ask for the storage permission before picking an image
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                3000
            )
        } else {
            val pickImageIntent = ImagePicker.getPickImageIntent(this)
            startActivityForResult(pickImageIntent, PICK_IMAGE_ID)
        }
    }

    /**
     * Writes the form back over the signed-in user's document, keyed by the loaded profile's id.
     * set() without merge options replaces the whole document, so every field kept on the object
     * is written again.
     */
    private fun updateInfo() {
        // With no profile loaded (none stored, or its read failed) there is nothing to update.
        if (thisUser == null) {
            dialog.dismiss()
            displayDialog(getString(R.string.error), getString(R.string.error), getString(R.string.retry))
            return
        }
        // thisUserNewData names the same object as thisUser, so each assignment below also changes
        // thisUser.
        thisUserNewData = thisUser
        thisUserNewData!!.fullName = binding.fullname.text.toString()
        thisUserNewData!!.type = translate(this, binding.type.text.toString(), R.array.type, R.array.type_translate)
        thisUserNewData!!.birthday = binding.birthdate.text.toString()
        thisUserNewData!!.phoneNumber = binding.phone.text.toString()
        thisUserNewData!!.email = binding.mail.text.toString()
        thisUserNewData!!.volunteer = true
        thisUserNewData!!.status = true
        // gov and city index frCountries even when the Arabic list was shown, so both lists must
        // keep the same order. They hold the loaded profile's places until an item is picked.
        thisUserNewData!!.governorate = frCountries[gov].gouvernorat
        thisUserNewData!!.city = frCountries[gov].villes[city]
        if(thisUser!!.volunteer) {

            thisUserNewData!!.domain = binding.activity.text.toString()
            thisUserNewData!!.motivation = binding.motivation.text.toString()
            thisUserNewData!!.connectionAvailability = connection()
            thisUserNewData!!.availabilityDays = avaibility()
            thisUserNewData!!.secteur = secteur()
            thisUserNewData!!.service = services()
        }
        if (isOnline(this)) {
            mFireStore.collection("users").document(thisUser!!.id.toString()).set(thisUserNewData!!)
                .addOnCompleteListener {
                    // The progress dialog closes before the result dialog opens. Success uses the
                    // default OK action, which leads to MainActivity; failure shows the error text
                    // with a retry button that only closes the dialog.
                    dialog.dismiss()
                    if (it.exception == null) {
                        displayDialog(getString(R.string.volunt_add), getString(R.string.thakns_for_help))
                    } else {
                        displayDialog(getString(R.string.error), it.exception?.localizedMessage.toString(), getString(R.string.retry))
                    }
                }
        } else {
            val snackbar =
                Snackbar.make(
                    binding.create,
                    getString(R.string.internet_message_error),
                    Snackbar.LENGTH_LONG
                )
            snackbar.show()
        }

    }

    /**
     * First step of the sign-up chain. It creates the email and password account, which also signs
     * the new user in, and then moves on to uploadImage. createUser later reads currentUser for
     * the document id, so these steps must keep this order.
     */
    private fun createAccount() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(
            binding.mail.text.toString(),
            binding.password.text.toString()
        )
            .addOnCompleteListener {
                if (it.isSuccessful)
                    uploadImage()
                else {
                    // Only the progress dialog is stored in dialog, so dismiss() closes it and
                    // leaves the error dialog that was just shown open.
                    displayDialog("Error", it.exception?.localizedMessage.toString(), "Retry")
                    dialog.dismiss()
                }
            }
    }

    /**
     * Second step: compresses the picked bitmap as a JPEG at quality 100 and stores it under
     * /profile/, named by the current time in milliseconds. It then fetches the download URL and
     * passes it to createUser.
     */
    private fun uploadImage() {
        val storageRef: StorageReference = FirebaseStorage.getInstance().reference.child(
            "/profile/" + System.currentTimeMillis()
        )
        // Reached only through validateForm, which rejects the form while imageSelected is false.
        if (imageSelected) {
            val baos = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)

            storageRef.putBytes(baos.toByteArray())
                .addOnFailureListener {
                    dialog.dismiss()
                    displayDialog("Error", "Error", "Retry")
                }
                .addOnSuccessListener {
                    // Save the user once the uploaded picture has a download URL
                    storageRef.downloadUrl.addOnSuccessListener { uri ->
                        createUser(uri.toString())
                    }.addOnFailureListener {
                        dialog.dismiss()
                        displayDialog("Error", "Error", "Retry")
                    }
                }
        }
    }

    /**
     * Last step: builds a new Volunteer from the form, so no field of an earlier document is kept,
     * and writes it under the current user's uid.
     */
    fun createUser(picture: String) {
        val user = Volunteer()
        user.id = FirebaseAuth.getInstance().currentUser!!.uid
        user.type = translate(
            this,
            binding.type.text.toString(),
            R.array.type,
            R.array.type_translate
        )
        user.fullName = binding.fullname.text.toString()
        user.governorate = frCountries[gov].gouvernorat
        user.city = frCountries[gov].villes[city]
        user.domain = binding.activity.text.toString()
        user.availabilityDays = avaibility()
        // Gender is 0 when male is checked and 1 otherwise, including when the gender group is
        // hidden for an organisation.
        if (binding.male.isChecked)
            user.gender = 0
        else
            user.gender = 1
        user.motivation = binding.motivation.text.toString()
        user.email = binding.mail.text.toString()
        user.birthday = binding.birthdate.text.toString()
        user.image = picture
        user.connectionAvailability = connection()
        user.service = services()
        user.secteur = secteur()
        user.phoneNumber = binding.phone.text.toString()
        // A plain account is stored with volunteer and status false, and the default sign-up
        // stores both as true.
        user.volunteer = !createNormalUser!!
        user.status = !createNormalUser!!
        // createdAt is the device clock in epoch milliseconds.
        user.createdAt = System.currentTimeMillis()
        val mFireStore = FirebaseFirestore.getInstance()
        mFireStore.collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
            .set(user).addOnCompleteListener {
                dialog.dismiss()
                if (it.exception == null) {
                    if (existUser!!)
                        displayDialog(
                            getString(R.string.volunt_add),
                            getString(R.string.thakns_for_help)
                        )
                    else
                        displayDialog(
                            getString(R.string.user_added_message),
                            getString(R.string.thakns_for_help)
                        )
                } else {
                    displayDialog(getString(R.string.error), it.exception?.localizedMessage.toString(), getString(R.string.retry))
                }
            }

    }

    /**
     * Collects the converted sector labels of the visible blocks in block order. Example: with
     * blocks 1 and 3 open, the list has two entries, block 1's label first.
     */
    private fun secteur(): List<String> {
        val categories = mutableListOf<String>()
        if (binding.categories1.visibility == View.VISIBLE) {
            val categories1 =
                translate(
                    this,
                    binding.secteur1.text.toString(),
                    R.array.categories,
                    R.array.categories_translate
                )
            categories.add(categories1)
        }

        if (binding.categories2.visibility == View.VISIBLE) {
            val categories2 =
                translate(
                    this,
                    binding.secteur2.text.toString(),
                    R.array.categories,
                    R.array.categories_translate
                )
            categories.add(categories2)
        }
        if (binding.categories3.visibility == View.VISIBLE) {
            val categories3 =
                translate(
                    this,
                    binding.secteur3.text.toString(),
                    R.array.categories,
                    R.array.categories_translate
                )
            categories.add(categories3)
        }
        return categories
    }

    /**
     * Each service is included only while its category block is visible, like secteur().
     */
    private fun services(): List<String> {
        val services = mutableListOf<String>()
        if (binding.categories1.visibility == View.VISIBLE) {
            val service1 =
                translate(
                    this,
                    binding.service1.text.toString(),
                    R.array.all_services,
                    R.array.service_translate
                )
            services.add(service1)
        }

        if (binding.categories2.visibility == View.VISIBLE) {
            val service2 =
                translate(
                    this,
                    binding.service2.text.toString(),
                    R.array.all_services,
                    R.array.service_translate
                )
            services.add(service2)
        }

        if (binding.categories3.visibility == View.VISIBLE) {
            val service3 =
                translate(
                    this,
                    binding.service3.text.toString(),
                    R.array.all_services,
                    R.array.service_translate
                )
            services.add(service3)
        }
        return services
    }

    /**
     * Shows a result dialog. Only an action equal to the literal "OK", the default, finishes this
     * screen and starts MainActivity. Any other label, such as the retry text, just closes the
     * dialog so the form can be edited again.
     */
    private fun displayDialog(title: String, message: String, action: String = "OK") {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(action) { _, _ ->
                if (action == "OK") {
                    finish()
                    val intent = Intent(this, MainActivity::class.java).apply {
                        // These two flags start MainActivity in a new task and clear the old one,
                        // so Back does not return to this screen.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    startActivity(intent)
                }
            }.create().show()
    }


    /**
     * Picks the location list from the "lang" preference in "m3ak", using Arabic when the key is
     * missing. Any value other than "ar" gives the French list.
     */
    private fun loadLocations() {
        val lang = getSharedPreferences("m3ak", MODE_PRIVATE).getString("lang", "ar")!!

        if (lang == "ar") {
            loadData(arCountries)
        } else {
            loadData(frCountries)
        }
    }

    /**
     * Fills the governorate list with the names in list order. Each governorate pick swaps in that
     * governorate's cities and clears the city text.
     */
    private fun loadData(locations: Location) {
        val countries = mutableListOf<String>()
        locations.forEach {
            countries.add(it.gouvernorat)
        }
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, countries)

        binding.gov.setAdapter(adapter)


        binding.gov.setOnItemClickListener { _, _, i, _ ->
            val cities =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, locations[i].villes)
            // Clearing the city text forces a new city pick, because validateForm rejects an empty
            // city field. The city position itself changes only on that pick.
            binding.city.setText("",true)
            binding.city.setAdapter(cities)
            gov = i
        }

        binding.city.setOnItemClickListener { _, _, i, _ ->
            city = i
        }
    }


    /**
     * Opens a date picker preset to the current month. On confirm, the birthdate field gets the
     * picker's header text, which is a formatted date and not milliseconds.
     */
    private fun setupDateSelectorBuilder() {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(MaterialDatePicker.thisMonthInUtcMilliseconds())
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener {
            binding.birthdate.setText(picker.headerText.toString())
        }
        picker.show(supportFragmentManager, "TAG")
    }


    /**
     * Gathers the checked day boxes of rows days1, days2 and days3 in layout order, passing each
     * label through translate, and pairs them with the from and to times. Children that are not
     * AppCompatCheckBox are ignored. Example: two checked boxes give a two-item days list, the
     * earlier row first.
     */
    private fun avaibility(): Availability {
        val days = mutableListOf<String>()

        binding.days1.children.forEach {
            if (it is AppCompatCheckBox)
                if (it.isChecked) {
                    days.add(
                        translate(
                            this,
                            it.text.toString(),
                            R.array.days_array,
                            R.array.days_array_translate
                        )
                    )
                }
        }

        binding.days2.children.forEach {
            if (it is AppCompatCheckBox)
                if (it.isChecked) {
                    days.add(
                        translate(
                            this,
                            it.text.toString(),
                            R.array.days_array,
                            R.array.days_array_translate
                        )
                    )
                }
        }

        binding.days3.children.forEach {
            if (it is AppCompatCheckBox)
                if (it.isChecked) {
                    days.add(
                        translate(
                            this,
                            it.text.toString(),
                            R.array.days_array,
                            R.array.days_array_translate
                        )
                    )
                }
        }
        val avaibility: Availability = Availability()
        avaibility.days = days
        avaibility.from = binding.fromTime.text.toString()
        avaibility.to = binding.toTime.text.toString()
        return avaibility
    }

    /**
     * Returns the checked contact modes in a fixed order: email, SMS, WhatsApp, phone, with each
     * label passed through translate. With nothing checked the list is empty, and validateForm
     * rejects that outside plain-account mode.
     */
    private fun connection(): MutableList<String> {
        val connection = mutableListOf<String>()
        if (binding.byEmail.isChecked)
            connection.add(
                translate(
                    this,
                    binding.byEmail.text.toString(),
                    R.array.connection_array,
                    R.array.connection_array_translate
                )
            )
        if (binding.bySms.isChecked)
            connection.add(
                translate(
                    this,
                    binding.bySms.text.toString(),
                    R.array.connection_array,
                    R.array.connection_array_translate
                )
            )
        if (binding.byWhatsapp.isChecked)
            connection.add(
                translate(
                    this,
                    binding.byWhatsapp.text.toString(),
                    R.array.connection_array,
                    R.array.connection_array_translate
                )
            )
        if (binding.byPhone.isChecked)
            connection.add(
                translate(
                    this,
                    binding.byPhone.text.toString(),
                    R.array.connection_array,
                    R.array.connection_array_translate
                )
            )
        return connection
    }

    /**
     * Gives each of the three sector fields its own link to the matching service field, then sets
     * up the type and time lists and finally the locations.
     */
    private fun initSpinners() {
        setupSpinner(binding.secteur1, binding.service1)
        setupSpinner(binding.secteur2, binding.service2)
        setupSpinner(binding.secteur3, binding.service3)

        val type =
            resources.getStringArray(R.array.type)
        typeAdapter =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, type)

        val time = resources.getStringArray(R.array.time_array)
        val timeAdapter: ArrayAdapter<String> =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, time)

        binding.type.setAdapter(typeAdapter)

        binding.fromTime.setAdapter(timeAdapter)
        // The from and to fields share one adapter over R.array.time_array.
        binding.toTime.setAdapter(timeAdapter)

        // Positions 0 and 2 switch the form to an organisation: name hint, no birthdate or gender,
        // and the request-domain hint. Any other position shows the person fields. The position is
        // also kept for the birthdate check in validateForm.
        binding.type.setOnItemClickListener { _, _, position, _ ->
            newTypeSelectedPosition = position
            if (position == 0 || position == 2) {
                binding.fullnameInput.hint = getString(R.string.organisation_name)
                binding.birthdateInput.visibility = View.GONE
                binding.gender.visibility = View.GONE
                binding.activityInput.hint = getString(R.string.request_domain)
            } else {
                binding.fullnameInput.hint = getString(R.string.fullname)
                binding.birthdateInput.visibility = View.VISIBLE
                binding.gender.visibility = View.VISIBLE
                binding.activityInput.hint = getString(R.string.activity)
            }
        }
        loadLocations()
    }

    /**
     * Checks only the first three entries of typeAdapter, so the type array needs at least three
     * items. With no match, typeSelectedPosition keeps its previous value.
     */
    private fun getSelectedTypePosition(typeSelected: String) {
        for (i in 0..2) {
            if (typeAdapter!!.getItem(i).equals(typeSelected)) {
                typeSelectedPosition = i
                break
            }
        }

    }

    /**
     * Links a sector field to its service field: picking sector i loads the matching service array
     * into the service field. Example: position 2 loads R.array.assistant. Position 0, or any
     * position above 5, gives an empty service list.
     */
    private fun setupSpinner(
        sharedView: AutoCompleteTextView,
        autoComplete: AutoCompleteTextView
    ) {
        val categories1 = resources.getStringArray(R.array.categories)
        val adapter1: ArrayAdapter<String> =
            ArrayAdapter(this, android.R.layout.simple_list_item_1, categories1)

        sharedView.setAdapter(adapter1)

        // On an AutoCompleteTextView, setSelection(0) moves the text cursor to the start and does
        // not select a list item.
        sharedView.setSelection(0)

        sharedView.setOnItemClickListener { _, _, i, _ ->
            val type =
                when (i) {
                    1 -> {
                        resources.getStringArray(R.array.health)
                    }
                    2 -> {
                        resources.getStringArray(R.array.assistant)
                    }
                    3 -> {
                        resources.getStringArray(R.array.habition)
                    }
                    4 -> {
                        resources.getStringArray(R.array.hardware)
                    }
                    5 -> {
                        resources.getStringArray(R.array.other)
                    }
                    else -> {
                        arrayOf<String>()
                    }
                }
            val adapter: ArrayAdapter<String> =
                ArrayAdapter(this, android.R.layout.simple_list_item_1, type)

            autoComplete.setAdapter(adapter)
            autoComplete.setSelection(0)
        }
    }

    /**
     * Runs every check without stopping, so each field shows its own error, then shows one dialog.
     * msg keeps the last specific text that was set (eight digits, email format, password length)
     * and otherwise stays the generic required text.
     */
    private fun validateForm(): Boolean {
        var result = true
        var msg = getString(R.string.required)
        if (TextUtils.isEmpty(binding.type.text)) {
            this.binding.type.error = getString(R.string.required)
            result = false
        } else {
            this.binding.type.error = null
        }
        if (TextUtils.isEmpty(binding.fullname.text)) {
            this.binding.fullname.error = getString(R.string.required)
            result = false
        } else {
            this.binding.fullname.error = null
        }
        // Kotlin's and is not short-circuit, so in every check of this form both sides are
        // evaluated even when the field is filled.
        if (TextUtils.isEmpty(binding.activity.text) and !createNormalUser!!) {
            this.binding.activity.error = getString(R.string.required)
            result = false
        } else {
            this.binding.activity.error = null
        }

        // Example: a new user who picks position 1 and leaves the date empty fails here, while
        // picking position 0 or 2 skips this check.
        if (binding.birthdate.visibility == View.VISIBLE && ((TextUtils.isEmpty(binding.birthdate.text)) and (newTypeSelectedPosition == 1))) {
            this.binding.birthdate.error = getString(R.string.required)
            result = false
        } else {
            this.binding.birthdate.error = null
        }

        if (TextUtils.isEmpty(binding.phone.text)) {
            this.binding.phone.error = getString(R.string.required)
            result = false
        } else {
            this.binding.phone.error = null
        }
        // Runs after the empty check and overwrites its error. An empty phone has length 0, so it
        // ends with the eight-digit message. Example: 7 digits fail and 8 pass.
        if (binding.phone.text!!.length != 8) {
            msg = getString(R.string.must_be_eight)
            this.binding.phone.error = getString(R.string.must_be_eight)
            result = false
        } else {
            this.binding.phone.error = null
        }
        if (TextUtils.isEmpty(binding.mail.text)) {
            this.binding.mail.error = getString(R.string.required)
            result = false
        } else {
            this.binding.mail.error = null
        }
        // An empty address also fails this pattern, so msg becomes the format message.
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(binding.mail.text.toString()).matches()) {
            this.binding.mail.error = null
        } else {
            msg = getString(R.string.wrong_format)
            this.binding.mail.error = getString(R.string.wrong_format)
            result = false
        }
        // Password rules apply only when createNormalUser is true.
        if ((TextUtils.isEmpty(binding.password.text) and createNormalUser!!)) {
            this.binding.password.error = getString(R.string.required)
            result = false
        } else {
            this.binding.password.error = null
        }
        if (((binding.password.text!!.length < 6) and createNormalUser!!)) {
            msg = getString(R.string.password_six)
            this.binding.password.error = getString(R.string.password_six)
            result = false
        } else {
            this.binding.password.error = null

        }
        if (TextUtils.isEmpty(binding.city.text)) {
            binding.city.error = getString(R.string.required)
            result = false
        } else {
            binding.city.error = null
        }
        if (TextUtils.isEmpty(binding.secteur1.text) and !createNormalUser!!) {
            this.binding.secteur1.error = getString(R.string.required)
            result = false
        } else {
            this.binding.secteur1.error = null
        }

        // Blocks 2 and 3 are checked only while addService1 has set their flags.
        if (TextUtils.isEmpty(binding.secteur2.text) and !createNormalUser!! and category2!!) {
            this.binding.secteur2.error = getString(R.string.required)
            result = false
        } else {
            this.binding.secteur2.error = null
        }
        if (TextUtils.isEmpty(binding.secteur3.text) and !createNormalUser!! and category3!!) {
            this.binding.secteur3.error = getString(R.string.required)
            result = false
        } else {

            this.binding.secteur3.error = null
        }
        if (TextUtils.isEmpty(binding.service1.text) and !createNormalUser!!) {
            this.binding.service1.error = getString(R.string.required)
            result = false
        } else {

            this.binding.service1.error = null

        }
        if (TextUtils.isEmpty(binding.service2.text) and !createNormalUser!! and category2!!) {
            this.binding.service2.error = getString(R.string.required)
            result = false

        } else {
            this.binding.service2.error = null

        }
        if (TextUtils.isEmpty(binding.service3.text) and !createNormalUser!! and category3!!) {
            this.binding.service3.error = getString(R.string.required)
            result = false
        } else {
            this.binding.service3.error = null
        }
        if (TextUtils.isEmpty(binding.gov.text)) {
            binding.gov.error = getString(R.string.required)
            result = false
        } else {
            binding.gov.error = null
        }
        if (TextUtils.isEmpty(binding.fromTime.text) and !createNormalUser!!) {
            binding.fromTime.error = getString(R.string.required)
            result = false
        } else {
            binding.fromTime.error = null
        }

        if (TextUtils.isEmpty(binding.toTime.text) and !createNormalUser!!) {
            binding.toTime.error = getString(R.string.required)
            result = false
        } else
            binding.toTime.error = null
        // connection() and avaibility() rebuild their lists just to test whether they are empty.
        // These failures mark no field, so the dialog shows only msg.
        if (connection().isEmpty() and !createNormalUser!!) {
            result = false
        }
        if (avaibility().days?.isEmpty()!! and !createNormalUser!!) {
            result = false
        }
        // The retry text is passed as the action, so the dialog closes without leaving the screen.
        if (!result) {
            displayDialog(getString(R.string.error), msg, getString(R.string.retry))
            return false
        }
        // The photo is checked after the other fields, so its message appears only once every
        // field has passed.
        if (!imageSelected) {
            displayDialog(
                getString(R.string.error),
                getString(R.string.required_photo),
                getString(R.string.retry)
            )
            return false
        }
        return result
    }

    /**
     * Stores the picked image in bitmap for uploadImage and previews it as a circle. A null result
     * shows a snackbar and leaves imageSelected as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_IMAGE_ID) {
            bitmap = ImagePicker.getImageFromResult(this, resultCode, data)
            if (bitmap == null) {
                Snackbar.make(binding.image, R.string.required, Snackbar.LENGTH_LONG).show()
            } else {
                imageSelected = true
                Glide.with(binding.image).load(bitmap).fitCenter()
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.image)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles only request code 3000 from imageSelection. A grant opens the picker right away; a
     * denial or an empty result array shows a snackbar.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 3000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val pickImageIntent = ImagePicker.getPickImageIntent(this)!!
                startActivityForResult(pickImageIntent, PICK_IMAGE_ID)
            } else {
                Snackbar.make(
                    binding.image,
                    getString(R.string.required_permission),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }
}
