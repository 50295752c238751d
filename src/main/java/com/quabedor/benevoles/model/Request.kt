/*
 * Describes one request, with its sector, service, place, importance, author and platform, and
 * passes it through a Parcel. Equality, hash and ordering all use only createAt. Sorting therefore
 * puts earlier requests first, and two requests with the same createAt count as one in sets and
 * maps.
 */
package com.quabedor.benevoles.model

import android.os.Parcel
import android.os.Parcelable

class Request() : Parcelable, Comparable<Request> {
    var id: String? = ""
    var secteur: String? = ""
    var service: String? = ""
    var govornate: String? = ""
    var city: String? = ""
    var importance: Int? = 0
    var description: String? = ""
    var addedBy: String? = ""
    var createAt: Long? = 0L
    var platforme :String? ="Android"
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        secteur = parcel.readString()
        service = parcel.readString()
        govornate = parcel.readString()
        city = parcel.readString()
        // importance and createAt go through writeValue and readValue, so a null written here is
        // read back as null instead of a primitive default.
        importance = parcel.readValue(Int::class.java.classLoader) as? Int
        description = parcel.readString()
        addedBy = parcel.readString()
        createAt = parcel.readValue(Long::class.java.classLoader) as? Long
        platforme =parcel.readString()
    }

    /**
     * Two requests are equal when their createAt values match, whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        return (other as Request).createAt == createAt
    }

    /**
     * From createAt, as equals compares it, so equal requests share a hash.
     */
    override fun hashCode(): Int = createAt.hashCode()

    /**
     * For a createAt of 100 against 250, this returns -1. Equal values give 0, and a larger value
     * gives 1.
     */
    override fun compareTo(other: Request): Int {
        return when {
            createAt!! < other.createAt!! -> -1
            createAt == other.createAt-> 0
            else -> 1
        }
    }

    /**
     * Each write must match the Parcel constructor's read order, field by field, or the values
     * land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(secteur)
        parcel.writeString(service)
        parcel.writeString(govornate)
        parcel.writeString(city)
        parcel.writeValue(importance)
        parcel.writeString(description)
        parcel.writeString(addedBy)
        parcel.writeValue(createAt)
        parcel.writeString(platforme)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Request> {
        override fun createFromParcel(parcel: Parcel): Request {
            return Request(parcel)
        }

        override fun newArray(size: Int): Array<Request?> {
            return arrayOfNulls(size)
        }
    }
}
