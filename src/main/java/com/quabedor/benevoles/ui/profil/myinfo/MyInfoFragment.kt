/*
 * Shows the signed-in user's profile from the Firestore "users" collection and lets them edit and
 * save it, switch the app language, log out or delete their account. loadUserData reads the
 * document into thisUser, and initView fills the form, which stays read-only until
 * changeViewEditable(true) is called. Saving runs validateForm and shows the loading dialog held
 * in the dialog field. It then uploads a picked bitmap to Firebase Storage if there is one, and
 * updateInfo writes a Gson copy of thisUser carrying the form values. Asynchronous callbacks
 * dismiss that shared dialog, so displayDialog() must run before any of them can fire.
 */
package com.quabedor.benevoles.ui.profil.myinfo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.quabedor.benevoles.MainActivity
import com.quabedor.benevoles.R
import com.quabedor.benevoles.activities.SplashScreen
import com.quabedor.benevoles.databinding.FragmentMyInfoBinding
import com.quabedor.benevoles.model.Availability
import com.quabedor.benevoles.model.DataModel
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.model.Volunteer
import com.quabedor.benevoles.ui.auth.LoginActivity
import com.quabedor.benevoles.ui.auth.SignupActivity
import com.quabedor.benevoles.utils.ImagePicker
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.isOnline
import com.quabedor.benevoles.utils.translate

import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * Request code for the image picker. onActivityResult handles only results with this code, and the
 * permission callback (request code 3000) reuses it to open the picker.
 */
private const val PICK_IMAGE_ID = 2000

class MyInfoFragment : Fragment() {
    lateinit var binding: FragmentMyInfoBinding
    /**
     * Set once a picked image has been decoded. It decides whether saving uploads the bitmap first
     * and whether updateInfo replaces the image URL.
     */
    private var imageSelected: Boolean = false
    /**
     * These mirror whether the second and third service rows are shown. validateForm requires
     * those rows' sector and service fields only while the matching flag is true.
     */
    private var category2: Boolean? = false
    private var category3: Boolean? = false
    /**
     * Read-only unless the edit listener turns it on. Saving, and the "OK" button of a result
     * dialog, set it back to false.
     */
    var editMode = false
    var mFirestore = FirebaseFirestore.getInstance()
    /**
     * Loading dialog built by displayDialog(). It is reassigned on each call, and the upload,
     * save, load and deletion callbacks dismiss whatever instance it holds at that moment.
     */
    lateinit var dialog: AlertDialog
    private var mFirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Last profile known to be stored. It is null until loadUserData succeeds and is replaced only
     * after a successful write.
     */
    var thisUser: Volunteer? = null
    private lateinit var thisUserNewData: Volunteer
    /**
     * typeSelectedPosition is the stored type's index in the type list (-1 when the type is not in
     * the list). newTypeSelectedPosition is the index last picked in the type dropdown and stays
     * -1 until the user picks one. For both, positions 0 and 2 switch the form to the organisation
     * layout.
     */
    private var typeSelectedPosition = -1
    private var newTypeSelectedPosition = -1
    private lateinit var data : DataModel
    /**
     * Indices into the governorate list and into that governorate's city list. The dropdown
     * listeners in loadData set them, and initView sets them from the stored names.
     */
    private var city : Int = 0
    private var gov  : Int = 0
    private lateinit var typeAdapter: ArrayAdapter<String>
    private lateinit var timeAdapter: ArrayAdapter<String>
    private var bitmap: Bitmap? = null
    /**
     * Snapshot listener opened during account deletion, kept so onDestroyView can remove it.
     */
    private var requestsListener: ListenerRegistration? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form starts read-only; the edit listener enables the fields.
        changeViewEditable(false)
        val context : Context = requireContext()
        val lang : String =
            context.getSharedPreferences("m3ak", Context.MODE_PRIVATE).getString("lang", "fr")!!
        // The switch is checked before its listener is attached, so restoring the saved "ar"
        // choice does not call updateLanguage and restart the app.
        if (lang == "ar"){
            binding.language.isChecked = true
        }

        binding.language.setOnCheckedChangeListener{ _, isChecked ->
            if (isChecked)
                updateLanguage("ar")
            else
                updateLanguage("fr")
        }

        // Save flow: check connectivity, validate, show the loading dialog, then upload the image
        // or call updateInfo directly. The upload calls updateInfo with the image URL. The direct
        // call passes an empty URL, which is not used because imageSelected is false.
        binding.updateButton.setOnClickListener { view ->
            if (isOnline(requireContext())) {
                if (validateForm()) {
                    displayDialog()
                    // The loading dialog shown above is closed by updateInfo after the write, or
                    // when the upload fails.
                    if (imageSelected)
                        uploadImage()
                    else
                        updateInfo("")
                    // The form goes back to read-only at once, before the asynchronous write
                    // finishes; updateInfo reports the outcome in a dialog later.
                    editMode = false
                    binding.beVolunteerButton.visibility = View.VISIBLE
                    binding.updateButton.visibility = View.GONE
                    binding.logoutContainer.visibility = View.VISIBLE
                    binding.gender.visibility = View.GONE
                    changeViewEditable(editMode)
                    binding.editInfo.text = getString(R.string.update_info)
                } else {
                    displayDialog(
                        getString(R.string.error),
                        getString(R.string.required),
                        getString(R.string.retry)
                    )
                }
            } else {
                val snackbar = Snackbar.make(
                    view,
                    getString(R.string.internet_message_error),
                    Snackbar.LENGTH_LONG
                )
                snackbar.show()
            }
        }

        binding.beVolunteerButton.setOnClickListener {
            val goToSignupPage = Intent(requireContext(), SignupActivity::class.java)
            startActivity(goToSignupPage)
        }

        binding.editInfo.setOnClickListener(EditModeClickListener(this))
        binding.authenticateButton.setOnClickListener {
            val goToSignupPage = Intent(requireContext(), SignupActivity::class.java)
            goToSignupPage.putExtra("createNormalUser", true)
            startActivity(goToSignupPage)
        }
        binding.logoutContainer.setOnClickListener(LogoutClickListener(this))
        binding.disableContainer.setOnClickListener(DisableClickListener(this))

        binding.loginButton.setOnClickListener{
            val goToLoginPage = Intent(requireContext(), LoginActivity::class.java)
            startActivity(goToLoginPage)
        }

        binding.birthdate.setOnClickListener { setupDateSelectorBuilder() }
        initSpinners()
        // The first press shows the second service row; once that row is visible, further presses
        // show the third. Removing row two while row three is shown leaves row three visible, and
        // secteur() and services() then skip the hidden row.
        binding.addService1.setOnClickListener {
            if (binding.categories2.visibility == View.GONE) {
                binding.categories2.visibility = View.VISIBLE
                category2 = true
            } else if (binding.categories2.visibility == View.VISIBLE) {

                binding.categories3.visibility = View.VISIBLE
                category3 = true
            }

        }
        binding.removeService2.setOnClickListener {

                binding.categories2.visibility = View.GONE
                category2 = false
        }

        binding.removeService3.setOnClickListener {
                binding.categories3.visibility = View.GONE
                category3 = false

         }
        binding.benevoleSwitchButton.setOnClickListener(VolunteerSwitchClickListener(this))
        binding.dispoSwitchButton.setOnClickListener(AvailabilitySwitchClickListener(this))
        // Must run after initSpinners, which creates the typeAdapter used when the profile
        // arrives.
        loadUserData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the requests listener started by getAllRequestsByUser, so it no longer deletes
        // documents or touches the dialog after the view is gone.
        requestsListener?.remove()
    }
    /**
     * Saves the language under "lang" in the "m3ak" preferences, the same key that onViewCreated
     * and loadLocations read with "fr" as the default. It applies the locale to this context's
     * resources, the system resources and the JVM default. It then starts SplashScreen in a new
     * task and finishes the current activity, so the screens are rebuilt with the new strings.
     */
    private fun updateLanguage(lang: String){
        val context: Context = requireContext()
        context.getSharedPreferences("m3ak", Context.MODE_PRIVATE).edit().putString("lang", lang).apply()
        val locale = Locale(lang)
        val config: Configuration = context.resources.configuration
        val localeContext: Context = context.createConfigurationContext(config)
        config.locale = locale
         //enable the right to left layout direction for the chosen locale
        config.setLayoutDirection(locale)
        val res: Resources = context.resources
        res.updateConfiguration(config, res.displayMetrics)
        Resources.getSystem().updateConfiguration(config, resources.displayMetrics)
        Locale.setDefault(locale)
        val intent = Intent(context, SplashScreen::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

        activity?.finish()
    }

    /**
     * Signs out of Firebase Auth and opens MainActivity with NEW_TASK and CLEAR_TASK, which
     * removes the existing activities from the back stack.
     */
    internal fun logout() {
        mFirebaseAuth.signOut()
        Toast.makeText(requireContext(), getString(R.string.loggedout), Toast.LENGTH_LONG).show()
        val homePage = Intent(requireContext(), MainActivity::class.java)
        homePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(homePage)
    }

    /**
     * Deletion first sets disabled to true on the user's document. Only on success does it start
     * deleting the user's requests and the Firebase Auth user, both begun together without waiting
     * on each other. On failure it only closes the loading dialog.
     */
    internal fun setDisabledTrue() {

        val currentUserUID = mFirebaseAuth.currentUser!!.uid
        mFirestore.collection("users").document(currentUserUID).update("disabled", true)
            .addOnSuccessListener {

                getAllRequestsByUser(currentUserUID)
                deleteAccount()

            }
            .addOnFailureListener {
                dialog.dismiss()
            }

    }

    /**
     * Listens to all requests whose addedBy is the user and deletes each one found. As a snapshot
     * listener it fires again on every change to the result set until requestsListener is removed
     * in onDestroyView. An error or a missing snapshot only closes the dialog.
     */
    private fun getAllRequestsByUser(currentUserUID: String) {
        val mFirestore = FirebaseFirestore.getInstance()

        requestsListener = mFirestore.collection("requests")
            .whereEqualTo("addedBy", currentUserUID)
            .addSnapshotListener { value, error ->

                if (error != null || value == null)
                    dialog.dismiss()
                else
                    value.let {
                        val requestList = ArrayList<Any>()
                        for (doc in it.documents) {
                            val request = doc.toObject(Request::class.java)!!
                            requestList.add(request)
                            deleteReq(request.id!!)
                        }
                    }

            }
    }

    /**
     * Deletes one request document. Success and failure both just close the loading dialog, so
     * with several requests the dialog closes when the first delete completes.
     */
    private fun deleteReq(id : String) {

        val mFirestore = FirebaseFirestore.getInstance()
        mFirestore.collection("requests").document(id).delete()
            .addOnSuccessListener { dialog.dismiss() }
            .addOnFailureListener { dialog.dismiss() }
    }

    /**
     * Deletes the Firebase Auth account. On success it shows a toast and restarts at MainActivity
     * with a cleared task; on failure it only closes the loading dialog.
     */
    private fun deleteAccount() {
        val firebaseUser = mFirebaseAuth.currentUser!!
        firebaseUser.delete()
            .addOnSuccessListener {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.deleted),
                    Toast.LENGTH_LONG
                ).show()
                dialog.dismiss()
                val homePage = Intent(requireContext(), MainActivity::class.java)
                homePage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(homePage)
            }
            .addOnFailureListener {
                dialog.dismiss()
            }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and uploads it under /profile/, named by the
     * current time in milliseconds. It then fetches the download URL and passes it to updateInfo.
     * Either failure closes the loading dialog and shows an error whose button is "Retry", so the
     * "OK" handler in displayDialog does not run.
     */
    private fun uploadImage() {
        val storage = FirebaseStorage.getInstance()
        var storageRef = storage.reference
        val imageRef = storageRef.child("/profile/" + System.currentTimeMillis())
        if (imageSelected) {
            val baos = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val data = baos.toByteArray()
            var uploadTask = imageRef.putBytes(data)
            uploadTask.addOnFailureListener {
                // Handle unsuccessful uploads
                dialog.dismiss()
                displayDialog("Error", "Error", "Retry")
            }.addOnSuccessListener { taskSnapshot ->
                imageRef.downloadUrl.addOnSuccessListener {
                    updateInfo(it.toString())
                }.addOnFailureListener {
                    dialog.dismiss()
                    displayDialog("Error", "Error", "Retry")
                }

            }
        }
    }

    /**
     * If WRITE_EXTERNAL_STORAGE is not granted, this requests it with request code 3000, and
     * onRequestPermissionsResult opens the picker once it is granted. With the permission already
     * granted, the picker opens at once.
     */
    internal fun imageSelection() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE), 3000)
        } else {
            val chooseImageIntent: Intent? = ImagePicker.getPickImageIntent(requireContext())
            startActivityForResult(chooseImageIntent, PICK_IMAGE_ID)

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PICK_IMAGE_ID)
        {
            // A null bitmap, from a cancelled or unreadable pick, leaves imageSelected and the
            // shown image unchanged.
            bitmap = ImagePicker.getImageFromResult(requireContext(), resultCode, data)
            bitmap?.let{ imageSelected = true
                Glide
                    .with(binding.image)
                    .load(bitmap)
                    .fitCenter()
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.image)
            }

        }
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Only the first result is checked, matching the single permission requested.
        if (requestCode == 3000) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                val getIntent: Intent = ImagePicker.getPickImageIntent(requireContext())!!
                startActivityForResult(getIntent, PICK_IMAGE_ID)
            } else {
                // Explain to the user that the permission request has been denied
                Snackbar.make(
                    binding.image,
                    getString(R.string.required_permission),
                    Snackbar.LENGTH_LONG
                ).show()

            }
        }
    }


    /**
     * Builds the new profile from the form and replaces the whole user document with it through
     * set(). Volunteer-only fields are filled only when the stored profile is a volunteer. On
     * success the copy becomes thisUser, and the success dialog's default "OK" button leaves edit
     * mode. On failure the Firebase error message is shown with a retry button.
     */
    internal fun updateInfo(urlImage : String) {
        // With no profile loaded (none stored, or its read failed) there is nothing to update.
        if (thisUser == null) {
            dialog.dismiss()
            displayDialog(getString(R.string.error), getString(R.string.error), getString(R.string.retry))
            return
        }
        // A copy of thisUser: thisUser takes the new fields only once the write succeeds.
        thisUserNewData = Gson().fromJson(Gson().toJson(thisUser), Volunteer::class.java)
        if (imageSelected)
            thisUserNewData.image = urlImage
        thisUserNewData.run {
            fullName = binding.fullname.text.toString()
            type =  translate(requireContext(),binding.type.text.toString(),R.array.type,R.array.type_translate)
            birthday = binding.birthdate.text.toString()
            phoneNumber = binding.phone.text.toString()
            email = binding.mail.text.toString()
        }
        // Gender is stored as 0 when the male button is checked and 1 otherwise.
        if (binding.male.isChecked)
            thisUserNewData.gender = 0
        else
            thisUserNewData.gender = 1

        // The picked type index becomes the current one before the write finishes. It is -1 when
        // no type was picked in the dropdown.
        typeSelectedPosition = newTypeSelectedPosition
        if (thisUser!!.volunteer){
            thisUserNewData.run {
                 // gov and city are indices from the lists built in loadData, but the names are
                 // read from frCountries. So the stored governorate and city are the frCountries
                 // entries at those indices, even when the dropdowns showed arCountries.
                 governorate = frCountries[gov].gouvernorat
                 // Inside run, city means the profile's field, so the fragment's index is reached
                 // through this@MyInfoFragment.
                 city = frCountries[gov].villes[this@MyInfoFragment.city]
                 motivation = binding.motivation.text.toString()
                 domain = binding.activity.text.toString()
                 connectionAvailability = connection()
                 availabilityDays = avaibility()
                 secteur = secteur()
                 service = services()
            }
        }

        mFirestore.collection("users").document(thisUser!!.id.toString()).set(thisUserNewData).addOnCompleteListener {
            dialog.dismiss()
            if (it.exception == null) {
                thisUser = thisUserNewData
                displayDialog(getString(R.string.success), getString(R.string.update_profil_info))
            } else {
                displayDialog(getString(R.string.error), it.exception?.localizedMessage.toString(), getString(R.string.retry))
            }
        }
    }
    /**
     * With no signed-in user, this shows the error panel and hides the form. Otherwise it reads
     * users/{uid} and fills the form if the document maps to a Volunteer. A missing document only
     * closes the loading dialog and leaves thisUser null.
     */
    private fun loadUserData() {
        if (mFirebaseAuth.currentUser == null) {
            binding.errorMessageContainer.visibility = View.VISIBLE
            binding.formContainter.visibility = View.GONE
        } else {
            displayDialog()
            binding.errorMessageContainer.visibility = View.GONE
            binding.formContainter.visibility = View.VISIBLE
            mFirestore.collection("users")
                .document(FirebaseAuth.getInstance().uid.toString()).get()
                .addOnSuccessListener {
                    val user = it!!.toObject(Volunteer::class.java)
                    if (user != null) {
                        dialog.dismiss()
                        // typeAdapter must already exist, which is why initSpinners runs before
                        // loadUserData in onViewCreated. The stored type is looked up by its shown
                        // label; getPosition returns -1 for a value not in the list, which falls
                        // into the person branch in initView.
                        typeSelectedPosition = typeAdapter.getPosition(translate(requireContext(), user.type!!, R.array.type_translate, R.array.type))
                        thisUser = user
                        initView(user)
                    } else {
                        dialog.dismiss()
                    }
                }
        }
    }
    /**
     * Fills the form from a stored profile. An empty secteur list hides the volunteer fields and
     * shows the become-volunteer button. Otherwise the volunteer switch is shown, and the
     * availability switch appears only when volunteer is true. Sectors and services are converted
     * back with translate, using the array pair in the reverse order from the one used when
     * saving.
     */
    internal fun initView(user: Volunteer) {
        val secteur = user.secteur!!
        if (secteur.isEmpty()) {
            binding.activity.visibility = View.GONE
            binding.categories1.visibility = View.GONE
            binding.availableText.visibility = View.GONE
            binding.byPhone.visibility = View.GONE
            binding.byEmail.visibility = View.GONE
            binding.bySms.visibility = View.GONE
            binding.byWhatsapp.visibility = View.GONE
            binding.activity.visibility = View.GONE
            binding.categories1.visibility = View.GONE
            binding.categories1.visibility = View.GONE
            binding.domainLabel.visibility = View.GONE
            binding.dispoLabel.visibility = View.GONE
            binding.timing.visibility = View.GONE
            binding.motivationInput.visibility = View.GONE
            binding.benevoleSwitchButton.visibility = View.GONE
            binding.dispoSwitchButton.visibility = View.GONE
            binding.beVolunteerButton.visibility = View.VISIBLE
            // Gender 1 checks female and any other value checks male; this is set only in this
            // branch.
            if (user.gender == 1)
                binding.female.isChecked = true
            else
                binding.male.isChecked = true
        } else {
            binding.beVolunteerButton.visibility = View.GONE
            binding.benevoleSwitchButton.visibility = View.VISIBLE
            if (user.volunteer) {
                binding.dispoSwitchButton.visibility = View.VISIBLE
            }
        }
        Glide
            .with(this)
            .load(user.image)
            .fitCenter()
            .apply(RequestOptions.circleCropTransform())
            .into(binding.image)
        binding.benevoleSwitchButton.isChecked = user.volunteer
        binding.dispoSwitchButton.isChecked = user.status
        binding.type.setText(translate(requireContext(),user.type!!,R.array.type_translate,R.array.type), false)
        // Type positions 0 and 2 use the organisation layout, with the organisation name hint and
        // no birthdate; all other positions use the person layout.
        if (typeSelectedPosition == 0 || typeSelectedPosition == 2) {
            binding.fullnameInput.hint = getString(R.string.organisation_name)
            binding.birthdate.visibility = View.GONE
            binding.birthdateInput.visibility = View.GONE
        } else {
            binding.fullnameInput.hint = getString(R.string.fullname)
            binding.birthdate.visibility = View.VISIBLE
            binding.birthdateInput.visibility = View.VISIBLE
        }
        binding.fullname.setText(user.fullName)
        binding.birthdate.setText(user.birthday)
        binding.phone.setText(user.phoneNumber)
        binding.mail.setText(user.email)
        binding.gov.setText(user.governorate, false)
        binding.city.setText(user.city, false)
        // Looks up the stored names in frCountries, matching how updateInfo stores them. indexOf
        // gives -1 for a city that is not in the list.
        gov = frCountries.indexOfFirst { it.gouvernorat == user.governorate }
        city = frCountries[gov].villes.indexOf(user.city)

        val connexions = user.connectionAvailability!!
        // Each stored contact option is compared with each checkbox label, converted the same way
        // connection() converts it. A match ticks that box, and an unknown value ticks nothing.
        for (connexion in connexions){
            if (connexion == translate(requireContext(),getString(R.string.by_email),R.array.connection_array,R.array.connection_array_translate))
                binding.byEmail.isChecked = true
            if (connexion == translate(requireContext(),getString(R.string.by_sms),R.array.connection_array,R.array.connection_array_translate))
                binding.bySms.isChecked = true
            if (connexion == translate(requireContext(),getString(R.string.by_whatsapp),R.array.connection_array,R.array.connection_array_translate))
                binding.byWhatsapp.isChecked = true
            if (connexion == translate(requireContext(),getString(R.string.by_phone),R.array.connection_array,R.array.connection_array_translate))
                binding.byPhone.isChecked = true
        }

        val availability = user.availabilityDays!!
        val  days = availability.days!!
        // Days are matched the same way, one comparison chain per stored day. A day that matches
        // none of the seven labels is ignored.
        for (day in days){

            if (day == translate(requireContext(),getString(R.string.lundi),R.array.days_array,R.array.days_array_translate))
                binding.day1.isChecked = true

            else if (day == translate(requireContext(),getString(R.string.mardi),R.array.days_array,R.array.days_array_translate))
                binding.day2.isChecked = true

            else if (day == translate(requireContext(),getString(R.string.mercredi),R.array.days_array,R.array.days_array_translate))
                binding.day3.isChecked = true

            else if (day == translate(requireContext(),getString(R.string.jeudi),R.array.days_array,R.array.days_array_translate))
                binding.day4.isChecked = true

            else if (day == translate(requireContext(),getString(R.string.vendredi),R.array.days_array,R.array.days_array_translate))
                binding.day5.isChecked = true

            else if (day == translate(requireContext(),getString(R.string.samedi),R.array.days_array,R.array.days_array_translate))
                binding.day6.isChecked = true

            else if (day == translate(requireContext(),getString(R.string.dimanche),R.array.days_array,R.array.days_array_translate))
                binding.day7.isChecked = true
        }

        // Only the first three sectors are shown. For example, a list of 2 fills secteur1 and
        // shows secteur2, while a fourth entry would be ignored. Service entries 2 and 3 are what
        // reveal the categories2 and categories3 rows.
        val max = secteur.size
        for (i in 0 until max) {

            if (i == 0) {
                binding.secteur1.setText(translate(requireContext(),secteur[i],R.array.categories_translate,R.array.categories), false)
            }
            if (i == 1) {
                binding.secteur2.visibility = View.VISIBLE
                binding.secteur2.setText(translate(requireContext(),secteur[i],R.array.categories_translate,R.array.categories), false)
            }
            if (i == 2) {
                binding.secteur3.visibility = View.VISIBLE
                binding.secteur3.setText(translate(requireContext(),secteur[i],R.array.categories_translate,R.array.categories), false)
            }
        }
        val tmpService = user.service!!
        val mService = tmpService.size
        for (i in 0 until mService) {
            if (i == 0)
                binding.service1.setText(translate(requireContext(),tmpService[i],R.array.service_translate,R.array.all_services), false)
            if (i == 1) {

                binding.categories2.visibility = View.VISIBLE
                binding.service2.setText(translate(requireContext(),tmpService[i],R.array.service_translate,R.array.all_services), false)
            }
            if (i == 2) {
                binding.categories3.visibility = View.VISIBLE
                binding.service3.setText(translate(requireContext(),tmpService[i],R.array.service_translate,R.array.all_services), false)
            }
        }

        binding.activity.setText(user.domain)
        binding.fromTime.setText(availability.from, false)
        binding.toTime.setText(availability.to, false)
        binding.motivation.setText(user.motivation)
    }

    /**
     * Binds the sector dropdown to R.array.categories, and picking a sector replaces the paired
     * service dropdown's list. Positions 1 to 5 each select a sub-list; position 0, or any other
     * position, gives an empty list.
     */
    private fun setupSpinner(secteurInput: AutoCompleteTextView, serviceInput: AutoCompleteTextView) {
        val context = requireContext()
        val categories = resources.getStringArray(R.array.categories)
        var adapterCategories: ArrayAdapter<String> =
            ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, categories)
        secteurInput.setAdapter(adapterCategories)
        secteurInput.setSelection(0)
        secteurInput.setOnItemClickListener { parent, view, position, id ->
            var mAdapterService: ArrayAdapter<String>? = null
            var tmpService = emptyArray<String>()
            when (position) {
                1 -> tmpService = resources.getStringArray(R.array.health)
                2 -> tmpService = resources.getStringArray(R.array.assistant)
                3 -> tmpService = resources.getStringArray(R.array.habition)
                4 -> tmpService = resources.getStringArray(R.array.hardware)
                5 -> tmpService = resources.getStringArray(R.array.other)
            }
            mAdapterService = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, tmpService)
            serviceInput.setAdapter(mAdapterService)
            serviceInput.setSelection(0)
        }
    }

    /**
     * Creates adapters for the three sector/service pairs, the type list and the shared time list,
     * then the location dropdowns. typeAdapter must exist before the callback in loadUserData uses
     * it.
     */
    private fun initSpinners() {

        setupSpinner(binding.secteur1,binding.service1)
        setupSpinner(binding.secteur2,binding.service2)
        setupSpinner(binding.secteur3,binding.service3)

        val typeList : Array<out String> = resources.getStringArray(R.array.type)
        typeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,typeList)
        val timeList = resources.getStringArray(R.array.time_array)
        timeAdapter = ArrayAdapter(requireContext(),android.R.layout.simple_list_item_1,timeList)

        binding.type.setAdapter(typeAdapter)
        binding.fromTime.setAdapter(timeAdapter)
        binding.toTime.setAdapter(timeAdapter)

        // Picking a type switches between the organisation layout (positions 0 and 2, with no
        // birthdate or gender) and the person layout. It records the index for validateForm and
        // updateInfo.
        binding.type.setOnItemClickListener { parent, view, position, id ->
            newTypeSelectedPosition = position
            if (newTypeSelectedPosition == 0 || newTypeSelectedPosition == 2) {
                binding.fullnameInput.hint = getString(R.string.organisation_name)
                binding.birthdate.visibility = View.GONE
                binding.birthdateInput.visibility = View.GONE
                binding.gender.visibility = View.GONE
            } else {
                binding.fullnameInput.hint = getString(R.string.fullname)
                binding.birthdate.visibility = View.VISIBLE
                binding.birthdateInput.visibility = View.VISIBLE
                binding.gender.visibility = View.VISIBLE
            }
        }
        loadLocations()
    }


    /**
     * Uses arCountries for the "ar" preference and frCountries for any other value.
     */
    private fun loadLocations() {
        val context: Context = requireContext()
        val lang : String =
            context.getSharedPreferences("m3ak", Context.MODE_PRIVATE).getString("lang", "fr")!!
        if ( lang == "ar"){
            loadData(arCountries)
        }
        else {
            loadData(frCountries)
        }
    }
        /**
         * Fills the governorate dropdown with the names from the given list. City positions are
         * indices into the selected governorate's villes.
         */
        private fun loadData(data: Location) {


        val govList = ArrayList<String>()
        for (item in data) {
            govList.add(item.gouvernorat)
        }
        val adapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, govList)
        binding.gov.setAdapter(adapter)
        // Picking a governorate swaps the city list and clears the city, so the form asks for a
        // city of the new governorate.
        binding.gov.setOnItemClickListener { parent, view, position, id ->
            val selectedGov = data[position]
            val adapterCities: ArrayAdapter<String> =
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, selectedGov.villes)
            binding.city.setText("",true)
            binding.city.setAdapter(adapterCities)
            gov = position
        }
        // city is a position in the list shown for the current governorate.
        binding.city.setOnItemClickListener { parent, view, position, id ->
            city = position
        }
    }
    /**
     * Collects the checked day boxes from the rows days1, days2 and days3, in that order, converts
     * each label with translate, and adds the from/to times as typed. Children that are not
     * AppCompatCheckBox are skipped. For example, with the first box of days1 and one box of days3
     * checked, days has two entries, the days1 one first.
     */
    private fun avaibility(): Availability {
        val days = ArrayList<String>()
        val context: Context = requireContext()
        for (v in binding.days1.children) {
            if (v is AppCompatCheckBox) {
                if (v.isChecked)
                    days.add(translate(context,v.text.toString(),R.array.days_array,R.array.days_array_translate))
            }
        }
        for (v in binding.days2.children) {
            if (v is AppCompatCheckBox) {
                if (v.isChecked)
                    days.add(translate(context,v.text.toString(),R.array.days_array,R.array.days_array_translate))
            }
        }
        for (v in binding.days3.children) {
            if (v is AppCompatCheckBox) {
                if (v.isChecked)
                    days.add(translate(context,v.text.toString(),R.array.days_array,R.array.days_array_translate))
            }
        }
        val availability = Availability()
        availability.days = days
        availability.from = binding.fromTime.text.toString()
        availability.to = binding.toTime.text.toString()
        return availability
    }
    /**
     * Returns the checked contact options in the fixed order email, SMS, WhatsApp, phone. For
     * example, SMS and phone checked give a two-entry list with SMS first. An empty list fails
     * validateForm for volunteers.
     */
    private fun connection(): List<String> {
        val connectTo = ArrayList<String>()
        if (binding.byEmail.isChecked)
            connectTo.add(translate(requireContext(),binding.byEmail.text.toString(),R.array.connection_array,R.array.connection_array_translate))
        if (binding.bySms.isChecked)
            connectTo.add(translate(requireContext(),binding.bySms.text.toString(),R.array.connection_array,R.array.connection_array_translate))
        if (binding.byWhatsapp.isChecked)
            connectTo.add(translate(requireContext(),binding.byWhatsapp.text.toString(),R.array.connection_array,R.array.connection_array_translate))
        if (binding.byPhone.isChecked)
            connectTo.add(translate(requireContext(),binding.byPhone.text.toString(),R.array.connection_array,R.array.connection_array_translate))
        return connectTo
    }

    /**
     * Adds one entry per visible category row, so a hidden row is left out even if its field has
     * text. For example, rows 1 and 3 visible give the converted [secteur1, secteur3]. services()
     * follows the same rule, so the two lists line up by row.
     */
    private fun secteur(): List<String> {
        val secteur = ArrayList<String>()
        if (binding.categories1.visibility == View.VISIBLE)
            secteur.add(translate(requireContext(),binding.secteur1.text.toString(),R.array.categories,R.array.categories_translate))
        if (binding.categories2.visibility == View.VISIBLE)
            secteur.add(translate(requireContext(),binding.secteur2.text.toString(),R.array.categories,R.array.categories_translate))
        if (binding.categories3.visibility == View.VISIBLE)
            secteur.add(translate(requireContext(),binding.secteur3.text.toString(),R.array.categories,R.array.categories_translate))
        return secteur
    }

    private fun services(): List<String> {
        val services = java.util.ArrayList<String>()
        if (binding.categories1.visibility == View.VISIBLE)
            services.add(translate(requireContext(),binding.service1.text.toString(),R.array.all_services,R.array.service_translate))
        if (binding.categories2.visibility == View.VISIBLE)
            services.add(translate(requireContext(),binding.service2.text.toString(),R.array.all_services,R.array.service_translate))
        if (binding.categories3.visibility == View.VISIBLE)
            services.add(translate(requireContext(),binding.service3.text.toString(),R.array.all_services,R.array.service_translate))
        return services
    }

    /**
     * Enables or disables the editable inputs together with the update button. It also switches
     * the category row borders and the add button tint between the active and disabled styles.
     */
    internal fun changeViewEditable(editable: Boolean) {
        binding.typeInput.isEnabled = editable
        binding.fullnameInput.isEnabled = editable
        binding.activityInput.isEnabled = editable
        binding.secteurInput1.isEnabled = editable
        binding.secteurInput2.isEnabled = editable
        binding.secteurInput3.isEnabled = editable
        binding.serviceInput1.isEnabled = editable
        binding.serviceInput2.isEnabled = editable
        binding.serviceInput3.isEnabled = editable
        binding.removeService2.isEnabled = editable
        binding.removeService3.isEnabled = editable
        binding.addService1.isEnabled = editable
        binding.birthdateInput.isEnabled = editable
        binding.phoneInput.isEnabled = editable
        binding.mailInput.isEnabled = editable
        binding.govInput.isEnabled = editable
        binding.cityInput.isEnabled = editable
        binding.byEmail.isEnabled = editable
        binding.bySms.isEnabled = editable
        binding.byWhatsapp.isEnabled = editable
        binding.byPhone.isEnabled = editable
        binding.day1.isEnabled = editable
        binding.day2.isEnabled = editable
        binding.day3.isEnabled = editable
        binding.day4.isEnabled = editable
        binding.day5.isEnabled = editable
        binding.day6.isEnabled = editable
        binding.day7.isEnabled = editable
        binding.fromTimeInput.isEnabled = editable
        binding.toTimeInput.isEnabled = editable
        binding.motivationInput.isEnabled = editable
        binding.updateButton.isEnabled = editable
        if (editable) {
            binding.categories1.setBackgroundResource(R.drawable.border)
            binding.categories2.setBackgroundResource(R.drawable.border)
            binding.categories3.setBackgroundResource(R.drawable.border)
            binding.addService1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        } else {
            binding.categories1.setBackgroundResource(R.drawable.border_disabled)
            binding.categories2.setBackgroundResource(R.drawable.border_disabled)
            binding.categories3.setBackgroundResource(R.drawable.border_disabled)
            binding.addService1.setColorFilter(ContextCompat.getColor(requireContext(), R.color.line))
        }
    }

    /**
     * Opens a date picker starting on the current month. The chosen date goes into the birthdate
     * field as the picker's header text, so that text format is what gets saved.
     */
    private fun setupDateSelectorBuilder() {
        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setSelection(MaterialDatePicker.thisMonthInUtcMilliseconds());
        val picker = builder.build()

        picker.addOnPositiveButtonClickListener {
            binding.birthdate.setText(picker.headerText.toString())
        }

        picker.show(childFragmentManager, "TAG");
    }

    /**
     * Builds a cancelable loading dialog with a spinner and text, shows it, and sizes its window
     * to wrap its content. It is stored in dialog for the callbacks to dismiss, and each call
     * replaces the previous reference.
     */
    internal fun displayDialog() {
        val llPadding = 30
        val llLayout = LinearLayout(requireContext())
        llLayout.orientation = LinearLayout.HORIZONTAL
        llLayout.setPadding(llPadding, llPadding, llPadding, llPadding)
        llLayout.gravity = Gravity.CENTER
        var llParam = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        llLayout.layoutParams = llParam

        val progressBar = ProgressBar(requireContext())
        progressBar.isIndeterminate = true
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam

        llParam =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(requireContext())
        tvText.text = getString(R.string.loading)
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam

        llLayout.addView(progressBar)
        llLayout.addView(tvText)
        val builder =
            AlertDialog.Builder(requireContext())
        builder.setCancelable(true)
        builder.setView(llLayout)
        dialog = builder.create()
        dialog.show()
        val window: Window = dialog.window ?: return
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window?.attributes)
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        dialog.window?.let {
            it.attributes = layoutParams
        }
    }

    /**
     * Shows a message dialog. Pressing the button resets edit mode only when the label is the
     * default "OK". Callers that pass another label, such as the retry string, get a dialog that
     * only closes.
     */
    private fun displayDialog(title: String, message: String, button: String = "OK") {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { dialog, which ->
                if (button == "OK") {
                    editMode = false
                    changeViewEditable(editMode)
                    binding.editInfo.text = getString(R.string.update_info)
                }
            }
            .create()
            .show()
    }

    /**
     * Checks every field without stopping at the first failure, so each field shows its own error.
     * The volunteer-only fields, the extra rows (through category2 and category3) and the activity
     * field (only for type position 1) are checked conditionally. The dialog shows the last
     * message set: a seven-digit phone with a malformed email gives wrong_format, because the
     * email check runs after the phone check.
     */
    private fun validateForm(): Boolean {
        var result = true
        var message: String = getString(R.string.required)
        // The volunteer-only checks below apply only to a loaded volunteer profile.
        val isVolunteer: Boolean = thisUser?.volunteer == true
        if (TextUtils.isEmpty(binding.type.text)) {
            binding.type.error = getString(R.string.required)
            result = false
        } else
            binding.type.error = null

        if (TextUtils.isEmpty(binding.fullname.text)) {
            binding.fullname.error = getString(R.string.required)
            result = false
        } else
            binding.fullname.error = null

        if (TextUtils.isEmpty(binding.activity.text) and isVolunteer and (newTypeSelectedPosition == 1)) {
            binding.activity.error = getString(R.string.required)
            result = false
        } else
            binding.activity.error = null

        if (binding.birthdate.visibility == View.VISIBLE && TextUtils.isEmpty(binding.birthdate.text)) {
            binding.birthdate.error = getString(R.string.required)
            result = false
        } else
            binding.birthdate.error = null

        if (TextUtils.isEmpty(binding.phone.text)) {
            binding.phone.error = getString(R.string.required)
            result = false
        } else
            binding.phone.error = null

        // The phone must be exactly eight characters. This check runs after the empty check and
        // sets the same error field again.
        if (binding.phone.text!!.length != 8) {
            message = getString(R.string.must_be_eight)
            binding.phone.error = getString(R.string.must_be_eight)
            result = false
        } else
            binding.phone.error = null

        if (TextUtils.isEmpty(binding.mail.text)) {
            binding.mail.error = getString(R.string.required)
            result = false
        } else
            binding.mail.error = null

        if (!Patterns.EMAIL_ADDRESS.matcher(binding.mail.text.toString()).matches()) {
            message = getString(R.string.wrong_format)

            binding.mail.error = getString(R.string.wrong_format)
            result = false
        } else
            binding.mail.error = null

        if (TextUtils.isEmpty(binding.city.text) and isVolunteer) {
            binding.city.error = getString(R.string.required)
            result = false
        } else
            binding.city.error = null

        if (TextUtils.isEmpty(binding.secteur1.text) and isVolunteer) {
            binding.secteur1.error = getString(R.string.required)
            result = false
        } else
            binding.secteur1.error = null

        if (TextUtils.isEmpty(binding.secteur2.text) and isVolunteer and category2!!) {
            binding.secteur2.error = getString(R.string.required)
            result = false
        } else
            binding.secteur2.error = null

        if (TextUtils.isEmpty(binding.secteur3.text) and isVolunteer and category3!!) {
            binding.secteur3.error = getString(R.string.required)
            result = false
        } else
            binding.secteur3.error = null

        if (TextUtils.isEmpty(binding.service1.text) and isVolunteer) {
            binding.service1.error = getString(R.string.required)
            result = false
        } else
            binding.service1.error = null

        if (TextUtils.isEmpty(binding.service2.text) and isVolunteer and category2!!) {
            binding.service2.error = getString(R.string.required)
            result = false
        } else
            binding.service2.error = null

        if (TextUtils.isEmpty(binding.service3.text) and isVolunteer and category3!!) {
            binding.service3.error = getString(R.string.required)
            result = false
        } else
            binding.service3.error = null

        if (TextUtils.isEmpty(binding.gov.text) and isVolunteer) {
            binding.gov.error = getString(R.string.required)
            result = false
        } else
            binding.gov.error = null

        if (TextUtils.isEmpty(binding.fromTime.text) and isVolunteer) {
            binding.fromTime.error = getString(R.string.required)
            result = false
        } else
            binding.fromTime.error = null

        if (TextUtils.isEmpty(binding.toTime.text) and isVolunteer) {
            binding.toTime.error = getString(R.string.required)
            result = false
        } else
            binding.toTime.error = null

        // An empty contact list or an empty day list fails a volunteer without any field error;
        // only the dialog shows.
        if (connection().isEmpty() and isVolunteer) {
            result = false
        }
        val availability: Availability? = avaibility()
        if (availability?.days?.isEmpty()!! and isVolunteer) {
            result = false
        }
        if (!result)
            displayDialog(
                getString(R.string.error),
                message,
                getString(R.string.retry)
            )
        return result
    }
}
