/*
 * Collects a help request from a form and stores it as a document in the Firestore "requests"
 * collection. onCreate fills the governorate, city and importance dropdowns from location data
 * chosen by the saved language, and the sector and service dropdowns from resource arrays. Item
 * click listeners record the chosen list indices in position, gov and city, and the send handler
 * reads them back when it builds the Request. The send handler checks connectivity, then validate,
 * and only then shows a loading dialog and writes. Its completion listener closes the loading
 * dialog and opens a result dialog.
 */
package com.quabedor.benevoles.activities

import android.content.Context
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quabedor.benevoles.R
import com.quabedor.benevoles.databinding.ActivityAddRequestBinding
import com.quabedor.benevoles.model.Location
import com.quabedor.benevoles.model.Request
import com.quabedor.benevoles.utils.arCountries
import com.quabedor.benevoles.utils.displayLoadingDialog
import com.quabedor.benevoles.utils.frCountries
import com.quabedor.benevoles.utils.isOnline
import com.quabedor.benevoles.utils.translate
import android.os.Bundle
import java.util.Date

class AddRequestActivity : AppCompatActivity() {


    /**
     * Index of the tapped importance item; it stays -1 if the field gets text without a tap on a
     * list item.
     */
    var position = -1
    lateinit var binding: ActivityAddRequestBinding
    /**
     * Index into the governorate list, which has the same order as the Location data, so it also
     * indexes that data.
     */
    var gov = 0
    var city = 0
    /**
     * Assigned just before the Firestore write so that the completion listener can dismiss it on
     * both outcomes.
     */
    lateinit var dialog: AlertDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityAddRequestBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)


        loadLocations()

        this.binding.sendRequest.setOnClickListener {
            if(isOnline(this)){
                if(validate()){
                    this.dialog = displayLoadingDialog()
                    val request = Request()
                    request.id = getRandomString()
                    // Creation time in epoch milliseconds.
                    request.createAt = Date().time
                    request.description = this.binding.description.text.toString()
                    request.importance = this.position
                    val auth = FirebaseAuth.getInstance()
                    request.addedBy = auth.currentUser?.uid
                    // Names are always read from frCountries, whichever list was shown, using the
                    // indices picked on screen. For example, picking the third governorate gives
                    // gov = 2 and stores frCountries[2].gouvernorat and one of its villes.
                    request.govornate = frCountries[this.gov].gouvernorat
                    request.city = frCountries[this.gov].villes[this.city]
                    request.secteur = translate(this, this.binding.secteur.text.toString(), R.array.categories, R.array.categories_translate)
                    request.service = translate(this,this.binding.service.text.toString(), R.array.all_services, R.array.service_translate)
                    request.platforme = "Android"

                    // The random id is also the document id, so the stored document and its id
                    // field match.
                    val requestDoc = FirebaseFirestore.getInstance().collection("requests").document(request.id!!)
                    // On success the loading dialog is dismissed and the result dialog uses the
                    // default "OK" action, so its button closes this screen; on failure its
                    // "retry" keeps the form.
                    requestDoc.set(request).addOnCompleteListener { task ->
                        if (task.exception == null) {
                            this.dialog.dismiss()
                            this.displayDialog(getString(R.string.request_dialog_title),getString(R.string.request_dialog_message))
                        } else {
                            this.dialog.dismiss()
                            this.displayDialog(getString(R.string.error),getString(R.string.error),getString(R.string.retry))
                        }
                    }
                }
            }
            else{
                // Offline, nothing is validated or sent; the Snackbar is anchored to the clicked
                // button.
                val alert =  Snackbar.make(it, getString(R.string.internet_message_error), Snackbar.LENGTH_LONG)
                alert.show()

            }

        }

        // Creating adapter for spinner


        setupSpinner(this.binding.secteur, this.binding.service)

        this.binding.back.setOnClickListener {
          finish()
        }

    }



    /**
     * Makes 28 independent picks from allowedChars with Kotlin's random(), so characters can
     * repeat.
     */
    private fun getRandomString() : String {
        val allowedChars = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz"
        return (1..28)
            .map { allowedChars.random() }
            .joinToString("")
    }


    /**
     * Every field is checked rather than stopping at the first failure, so all empty fields show
     * their error in one pass. The service field is not among those checked.
     */
    private fun validate() : Boolean {
        var isValid = true


        if (TextUtils.isEmpty(this.binding.description.text.toString())) {
            isValid = false
            this.binding.description.error = getString(R.string.required)
        }
        if (TextUtils.isEmpty(this.binding.importance.text.toString())) {
            isValid = false
            this.binding.importance.error = getString(R.string.required)
        }


        if (TextUtils.isEmpty(this.binding.gov.text.toString())) {
            isValid = false
            this.binding.gov.error = getString(R.string.required)
        }

        if (TextUtils.isEmpty(this.binding.city.text.toString())) {
            isValid = false
            this.binding.city.error = getString(R.string.required)
        }


        if (TextUtils.isEmpty(this.binding.secteur.text.toString())) {
            isValid = false
            this.binding.secteur.error = getString(R.string.required)
        }

        return isValid
    }

    /**
     * Only the exact label "OK" makes the button finish the activity; any other label, such as the
     * retry text, just closes the dialog.
     */
    private fun displayDialog(
        title: String,
        message: String,
        action: String = "OK",
    ) {


        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(action) { _, _ ->
               if(action == "OK"){
                   this.finish()
               }
            }.create().show()

    }



    private fun loadLocations(){
        // The language comes from the "m3ak" preferences under "lang" and defaults to "ar". Any
        // other value selects the French list.
        val prefs = getSharedPreferences("m3ak", Context.MODE_PRIVATE)
        val currentLang = prefs.getString("lang", "ar")!!


        if(currentLang == "ar"){
            loadData(arCountries)
        }else{
            loadData(frCountries)
        }


    }

    /**
     * Governorate names are added in the same order as data, so a list position can be used
     * directly as an index into data.
     */
    private fun loadData(data: Location){
        val govornates = arrayListOf<String>()
        for(country in data){
            govornates.add(country.gouvernorat)
        }

        val govornateList = ArrayAdapter(this,android.R.layout.simple_list_item_1,govornates)
        val importanceLevel = ArrayAdapter(this,android.R.layout.simple_list_item_1,resources.getStringArray(R.array.importance))
        this.binding.importance.setAdapter(importanceLevel)
        this.binding.importance.setSelection(0)
        // Keeps the tapped row index as the importance sent with the request.
        this.binding.importance.setOnItemClickListener { adapterView, view, i, l ->
            this.position = i
        }

        this.binding.gov.setAdapter(govornateList)
        // Picking a governorate rebuilds the city choices from that governorate's villes and
        // clears the city, so validate asks for one of the new governorate.
        this.binding.gov.setOnItemClickListener { _, _, position, _ ->
            gov = position
            // For example, tapping position 1 shows data[1].villes as the city choices.
            val cityList = ArrayAdapter(this,android.R.layout.simple_list_item_1,data[position].villes)
            this.binding.city.setText("",true)
            this.binding.city.setAdapter(cityList)
        }


        // The city index points into the villes of the governorate that is currently chosen.
        this.binding.city.setOnItemClickListener { _, _, position, _ ->
            city = position
        }
    }

    /**
     * Links the two dropdowns: picking a sector replaces the service choices. Position 0 and any
     * position above 5 give an empty service list. For example, tapping the second sector (i = 1)
     * loads the health array.
     */
    private fun setupSpinner(secteur: AutoCompleteTextView, service: AutoCompleteTextView){

        val secteurArray = resources.getStringArray(R.array.categories)
        var list = arrayOf<String>()
        val secteurAdapter = ArrayAdapter(this,android.R.layout.simple_list_item_1,secteurArray)
        secteur.setAdapter(secteurAdapter)
        secteur.setSelection(0)

        secteur.setOnItemClickListener { _, _, i, _ ->

            list = when(i){
                1 -> this.resources.getStringArray(R.array.health)
                2 -> this.resources.getStringArray(R.array.assistant)
                3 -> this.resources.getStringArray(R.array.habition)
                4 -> this.resources.getStringArray(R.array.hardware)
                5 -> this.resources.getStringArray(R.array.other)
                else -> arrayOf()

            }

            // A new adapter is built on every sector pick, so the service choices never hold
            // entries from the previous sector.
            val serviceAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, list)
            service.setAdapter(serviceAdapter)
            service.setSelection(0)

        }


    }

}
