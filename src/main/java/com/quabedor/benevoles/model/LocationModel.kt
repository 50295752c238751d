package com.quabedor.benevoles.model

/**
 * Pairs one gouvernorat name with the list of its villes.
 */
data class LocationModel(val gouvernorat: String,val villes: List<String>)
