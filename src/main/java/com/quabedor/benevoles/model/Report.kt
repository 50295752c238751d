package com.quabedor.benevoles.model

/**
 * Holds one report on a volunteer, added to the Firestore reports collection.
 */
class Report {
    var volunteer: String? = null
    var descrption: String? = null
    var reporter: String? = null
    var reportAt: Long? = null
}
