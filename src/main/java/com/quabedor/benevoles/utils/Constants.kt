/*
 * Firestore collection names used across the app, plus two mutable Location values shared as
 * top-level state.
 */
package com.quabedor.benevoles.utils

import com.quabedor.benevoles.model.Location

const val USER_COLLECTION = "users"
const val REQUEST_COLLECTION = "requests"
const val NOTIFICATION_CONNECTION = "notifications"
const val REPORT_COLLECTION = "reports"

var frCountries: Location = Location()
var arCountries: Location = Location()
