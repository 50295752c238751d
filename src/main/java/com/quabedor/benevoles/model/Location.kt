package com.quabedor.benevoles.model

/**
 * A list of entries, each pairing a gouvernorat with its villes.
 */
class Location : ArrayList<Location.LocationItem>(){
    data class LocationItem(val gouvernorat: String, val villes: List<String>)
}
