/*
 * Holds a set of days with from and to values and passes them through a Parcel. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them.
 */
package com.quabedor.benevoles.model

import android.os.Parcel
import android.os.Parcelable

class Availability() :Parcelable {
    var days:List<String>? = listOf()
    var from: String? = ""
    var to: String? = ""
    /**
     * Until the reads below overwrite them, days starts as an empty list and from and to start as
     * empty strings.
     */
    constructor(parcel: Parcel) : this() {
        days = parcel.createStringArrayList()
        from = parcel.readString()
        to = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(days)
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Availability> {
        override fun createFromParcel(parcel: Parcel): Availability {
            return Availability(parcel)
        }

        override fun newArray(size: Int): Array<Availability?> {
            return arrayOfNulls(size)
        }
    }
}
