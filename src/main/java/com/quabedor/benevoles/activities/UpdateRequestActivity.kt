/*
 * Edits an existing request. onCreate shows a loading dialog and fetches the document named by the
 * "requestID" extra. When it arrives, initView fills the form and sets `gov`, `city` and
 * `positionRequest`. The dropdown adapters and listeners from loadLocations and setupSpinner keep
 * those positions in step with the user's picks. On send, if the device is online and all six
 * fields are filled, the loading dialog is shown again and updateRequest writes the edited object
 * back over the same document. `dialog` always holds the latest loading dialog, which the fetch
 * and save callbacks dismiss.
 */
package com.quabedor.benevoles.activities

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.ActivityUpdateRequestBinding
import com.quabedor.benevoles.model.DataModel
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.displayMaterialDialog
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.isOnline
import com.quabedor.benevoles.utils.translate
import java.util.Date

class UpdateRequestActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUpdateRequestBinding
    /**
     * Positions into frCountries and into that entry's villes list. Both start at 0 until initView
     * or a pick sets them.
     */
    private var gov = 0
    private var city = 0
    private var data: DataModel? = null
    /**
     * Index into R.array.importance. It is set from the loaded request and from the importance
     * dropdown, and stored as the request's importance.
     */
    private var positionRequest = 0
    private lateinit var request: Request
    /**
     * Each call to the no-argument displayDialog replaces this, so a dismiss only reaches the most
     * recently shown loading dialog.
     */
    private lateinit var dialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The fetch is asynchronous, so loadLocations and the listeners below are set up before
        // any request data arrives. At that point `positionRequest` is still 0.
        loadRequestData()
        loadLocations()
        // The network check runs first and validation second. Either failure leaves the form as it
        // is.
        binding.sendRequest.setOnClickListener { view ->
            if (isOnline(this)) {
                if (validate()) {
                    // The loading dialog must exist before updateRequest runs, because its
                    // completion callback dismisses `dialog`.
                    displayDialog()
                    updateRequest()
                } else {
                    val message = getString(R.string.error)
                    val subMessage = getString(R.string.required)
                    val btn = getString(R.string.retry)
                    // The "retry" label is not "OK", so this dialog only closes itself and the
                    // screen stays open.
                    displayDialog(message, subMessage, btn)
                }
            } else {
                val snackbar =
                    Snackbar.make(view, getString(R.string.internet_message_error), Snackbar.LENGTH_LONG)
                snackbar.show()
            }
        }
        setupSpinner(binding.secteur,binding.service)
        binding.back.setOnClickListener {
            finish()
        }
    }


    /**
     * Needs a loaded request: `request` is lateinit and `id` is unwrapped with `!!`. If the fetch
     * in loadRequestData has not delivered a Request, this throws before anything is written.
     */
    fun updateRequest(){
        // The creation time is overwritten with the current time in milliseconds since the epoch
        // on every save.
        request.createAt = Date().time
        request.description = binding.description.text.toString()
        request.importance = positionRequest
        // The author is replaced by the signed-in user's uid, or null if no one is signed in.
        request.addedBy = FirebaseAuth.getInstance().currentUser?.uid
        // `gov` and `city` are the dropdown positions. They hold the loaded request's places until
        // an item is picked, so an untouched form writes them back.
        request.govornate = frCountries[gov].gouvernorat
        request.city = frCountries[gov].villes[city]
        // Stored as the French values, as AddRequestActivity stores them.
        request.secteur = translate(this, binding.secteur.text.toString(), R.array.categories, R.array.categories_translate)
        request.service = translate(this, binding.service.text.toString(), R.array.all_services, R.array.service_translate)
        val db = FirebaseFirestore.getInstance()
        // Writes to the same "requests" document the form was loaded from, using the id carried by
        // the fetched object.
        val reference = db.collection("requests").document(request.id!!)
        // `set` replaces the whole document with this object. The success dialog, whose "OK"
        // closes the screen, only appears when the task has no exception; a failure's "retry"
        // keeps the form.
        reference.set(request).addOnCompleteListener {
            // A null exception is the success case. Both branches first close the loading dialog
            // shown before the save.
            if (it.exception == null){
                dialog.dismiss()
                val message = getString(R.string.success)
                val subMessage = getString(R.string.user_updated_message)
                displayDialog(message,subMessage)
            } else {
                dialog.dismiss()
                displayDialog(getString(R.string.error), getString(R.string.error), getString(R.string.retry))
            }
        }

    }

    /**
     * Without extras, or with an empty "requestID", nothing is fetched. The loading dialog stays
     * until the user cancels it, and `request` is never set.
     */
    fun loadRequestData(){
        displayDialog()
        intent.extras?.let { extras ->
            val id = extras.getString("requestID","")
            if (id != ""){
                FirebaseFirestore.getInstance().collection("requests").document(id).get()
                    .addOnSuccessListener {
                        // toObject gives null when the document no longer exists, which leads to
                        // the "deleted" dialog below.
                        val request = it.toObject(Request::class.java)
                        request?.let{
                            this.request = request
                            // As in a list row, an importance of -1 is taken as the low one.
                            if (request.importance == -1) request.importance = 0
                            // A null importance would throw here. After the normalisation above,
                            // the value is expected to index R.array.importance.
                            positionRequest = request.importance!!
                            initView(this.request)
                        }
                        // The dismiss runs whether or not a request was found.
                        dialog.dismiss()
                        // A deleted request has nothing to edit: the dialog, which can't be
                        // cancelled, closes the screen.
                        if (request == null) displayMaterialDialog(getString(R.string.error), getString(R.string.request_deleted)) { finish() }
                    }
                    .addOnFailureListener {
                        dialog.dismiss()
                        // A failed read closes the screen through the dialog's callback, just as a
                        // missing document does.
                        displayMaterialDialog(getString(R.string.error), getString(R.string.error)) { finish() }
                    }
            }
        }
    }

    /**
     * Passing false to setText fills the dropdown fields without filtering, so no suggestion list
     * pops open.
     */
    fun initView (request: Request){
        binding.description.setText(request.description)
        binding.city.setText(request.city , false)
        binding.gov.setText(request.govornate, false)
        // Finds the governorate by name. If the name is not in frCountries the result is -1, and
        // the next line throws. Example: a match at the third entry gives gov = 2.
        gov = frCountries.indexOfFirst { it.gouvernorat == request.govornate }
        // indexOf returns -1 when the town is not in that governorate's villes.
        city = frCountries[gov].villes.indexOf(request.city)
        binding.secteur.setText(request.secteur , false)
        binding.service.setText(request.service , false)
        val array = resources.getStringArray(R.array.importance)
        // The stored importance picks the label. For example, 0 shows the first entry of
        // R.array.importance.
        val importance = array[request.importance!!]
        binding.importance.setText(importance , false)
    }

    /**
     * Checks all six fields without stopping at the first empty one, so every empty field gets its
     * error mark in a single pass. Returns false if any field is empty.
     */
    private fun validate(): Boolean {
        var valide = true
        if (TextUtils.isEmpty(binding.description.text.toString())) {
            binding.description.setError(getString(R.string.required))
            valide = false
        }
        if (TextUtils.isEmpty(binding.importance.text.toString())) {
            binding.importance.setError(getString(R.string.required))
            valide = false
        }
        if (TextUtils.isEmpty(binding.gov.text.toString())) {
            binding.gov.setError(getString(R.string.required))
            valide = false
        }
        if (TextUtils.isEmpty(binding.city.text.toString())) {
            binding.city.setError(getString(R.string.required))
            valide = false
        }
        if (TextUtils.isEmpty(binding.secteur.text.toString())) {
            binding.secteur.setError(getString(R.string.required))
            valide = false
        }
        if (TextUtils.isEmpty(binding.service.text.toString())) {
            binding.service.setError(getString(R.string.required))
            valide = false
        }
        return valide
    }

    private fun loadLocations() {
        // The language comes from the "m3ak" preferences, defaulting to "ar". Any other value
        // selects the French lists.
        val sharedPreferences = getSharedPreferences("m3ak", MODE_PRIVATE)
        val lang = sharedPreferences.getString("lang", "ar")!!
        if (lang == "ar") {
            loadData(arCountries)
        } else {
            loadData(frCountries)
        }
    }

    /**
     * Builds the governorate names from the chosen list and wires the importance, governorate and
     * city dropdowns.
     */
    private fun loadData(locations: Location) {
        val gov = ArrayList<String?>()
        for (loc in locations)
            gov.add(loc.gouvernorat)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, gov)
        val adapterImportance = ArrayAdapter(
            this, android.R.layout.simple_list_item_1,
            resources.getStringArray(R.array.importance)
        )
        binding.importance.setAdapter(adapterImportance)
        binding.importance.setSelection(positionRequest)
        // Only an explicit pick changes `positionRequest`. Otherwise the value loaded from the
        // request is kept.
        binding.importance.setOnItemClickListener{
            adapterView: AdapterView<*>?, view: View?, position: Int, id:
            Long -> positionRequest=position
        }
        binding.gov.setAdapter(adapter)
        // Picking a governorate swaps the city adapter for that governorate's towns.
        binding.gov.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, position: Int,
                                             id: Long ->
            val adapterCities = ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                locations[position].villes
            )
            // fill the city list with the cities of the selected governorate
            binding.city.setText("",true)
            binding.city.setAdapter(adapterCities)
            // The city is cleared, so validate asks for a town of the new list, whose pick sets
            // `city`.
            this.gov = position
        }
        // The city position is relative to the adapter set by the last governorate pick, and
        // updateRequest pairs it with `gov`.
        binding.city.setOnItemClickListener{ adapterView, view, position, id ->
            city=position
        }
    }

    /**
     * The service choices depend on the sector position. Positions 1 to 5 map to the arrays below,
     * while position 0 or any other position gives an empty service list.
     */
    private fun setupSpinner(spinner: AutoCompleteTextView, spinnerservice:AutoCompleteTextView){
        val secteur = resources.getStringArray(R.array.categories)
        val adapter= ArrayAdapter(this, android.R.layout.simple_list_item_1,
            secteur)
        spinner.setAdapter(adapter)
        spinner.setSelection(0)
        // Changing sector replaces the service adapter but leaves the service text as it was, so
        // an earlier service stays filled until another is chosen.
        spinner.setOnItemClickListener { parent, view,
                                         position, id ->
                val list = when(position){
                    1 -> resources.getStringArray(R.array.health)
                    2 -> resources.getStringArray(R.array.assistant)
                    3 -> resources.getStringArray(R.array.habition)
                    4 -> resources.getStringArray(R.array.hardware)
                    5 -> resources.getStringArray(R.array.other)
                    else -> emptyArray<String>()
                }
                val serviceAdapter =
                    ArrayAdapter(this, android.R.layout.simple_list_item_1, list)
                spinnerservice.setAdapter(serviceAdapter)
                spinnerservice.setSelection(0)
        }
    }

    /**
     * Shows a result dialog. Only the button label "OK", which is the default, finishes the
     * activity. Any other label just dismisses the dialog.
     */
    private fun displayDialog(message: String, subMessage: String, btn: String="OK"){
        MaterialAlertDialogBuilder(this)
            .setTitle(message)
            .setMessage(subMessage)
            .setPositiveButton(btn) { _, _ ->
                when(btn){
                    "OK" -> finish()
                }
            }.create().show()
    }
    /**
     * Builds a loading dialog in code, with an indeterminate spinner beside the loading text. It
     * is cancelable, so back or an outside tap closes it, and it is stored in `dialog` for the
     * callbacks to dismiss.
     */
    private fun displayDialog(){
        val linearLayout = LinearLayout(this)
        linearLayout.setOrientation(LinearLayout.HORIZONTAL)
        linearLayout.setPadding(30, 30, 30, 30)
        linearLayout.setGravity(Gravity.CENTER)
        var params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        linearLayout.setLayoutParams(params)

        val progressBar = ProgressBar(this)
        progressBar.setIndeterminate(true)
        progressBar.setPadding(0, 0, 30, 0)
        progressBar.setLayoutParams(params)

        // The text view gets its own new params object, so it does not share the instance already
        // given to the layout and the progress bar.
        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        val tvText = TextView(this)
        tvText.setText(getString(R.string.loading))
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.setTextSize(20f)
        tvText.setLayoutParams(params)

        linearLayout.addView(progressBar)
        linearLayout.addView(tvText)
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setView(linearLayout)
        dialog = builder.create()
        dialog.show()
        // The size is changed after show(), so the window exists when the wrap-content width and
        // height are applied.
        val window: Window? = dialog.getWindow()
        if (window != null) {
            val layoutParams = WindowManager.LayoutParams()
            // Copies the current attributes so that only the width and height change.
            layoutParams.copyFrom(dialog.getWindow()?.getAttributes())
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.getWindow()?.setAttributes(layoutParams)
        }
    }
}
