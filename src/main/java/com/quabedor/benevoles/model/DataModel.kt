package com.quabedor.benevoles.model

/**
 * Groups the gouvernorat entries, each with its villes, in one object.
 */
data class DataModel(val gouvernorats: List<LocationModel>)
