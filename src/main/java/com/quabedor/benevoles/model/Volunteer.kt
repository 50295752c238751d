/*
 * Carries a volunteer's profile fields and passes them between Android components as a Parcelable.
 * Every property has a default, so the no-argument constructor yields a fully defaulted object.
 * The Parcel constructor and writeToParcel pair up field by field, and CREATOR is what the
 * platform calls to rebuild single instances and arrays.
 */
package com.quabedor.benevoles.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A "users/{uid}" document, mapped by property name. gender is 0 for male; disabled and createdAt
 * serve the volunteers list query.
 */
class Volunteer() : Parcelable {
    var id: String? = ""
    var fullName: String? = ""
    var type: String? = ""
    var birthday: String? = ""
    /**
     * This is a nullable Int, so it is parcelled with writeValue and readValue, which keep null,
     * rather than writeInt.
     */
    var gender: Int? = 0
    var phoneNumber: String? = ""
    var email: String? = ""
    var governorate: String? = ""
    var city: String? = ""
    var domain: String? = ""
    var motivation: String? = ""
    var image: String? = ""
    var volunteer: Boolean = false
    var status: Boolean = false
    var connectionAvailability: List<String>? = listOf()
    var availabilityDays: Availability? = Availability()
    var secteur: List<String>? = listOf()
    var service: List<String>? = listOf()
    var claps: MutableList<String>? = mutableListOf()
    var disabled: Boolean = false
    var createdAt: Long? = 0L

    /**
     * Must read in exactly the order writeToParcel writes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        fullName = parcel.readString()
        type = parcel.readString()
        birthday = parcel.readString()
        // readValue returns Any?; as? Int leaves gender null if the stored value was null.
        gender = parcel.readValue(Int::class.java.classLoader) as? Int
        phoneNumber = parcel.readString()
        email = parcel.readString()
        governorate = parcel.readString()
        city = parcel.readString()
        domain = parcel.readString()
        motivation = parcel.readString()
        image = parcel.readString()
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        volunteer = parcel.readByte() != 0.toByte()
        status = parcel.readByte() != 0.toByte()
        // createStringArrayList returns null when writeStringList was given null, so these lists
        // can come back null.
        connectionAvailability = parcel.createStringArrayList()
        availabilityDays = parcel.readParcelable(Availability::class.java.classLoader)
        secteur = parcel.createStringArrayList()
        service = parcel.createStringArrayList()
        claps = parcel.createStringArrayList()
        disabled = parcel.readByte() != 0.toByte()
        createdAt = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fullName)
        parcel.writeString(type)
        parcel.writeString(birthday)
        parcel.writeValue(gender)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        parcel.writeString(governorate)
        parcel.writeString(city)
        parcel.writeString(domain)
        parcel.writeString(motivation)
        parcel.writeString(image)
        parcel.writeByte(if (volunteer) 1 else 0)
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeStringList(connectionAvailability)
        // flags is handed on so the nested Availability writes itself under the same flags.
        parcel.writeParcelable(availabilityDays, flags)
        parcel.writeStringList(secteur)
        parcel.writeStringList(service)
        parcel.writeStringList(claps)
        parcel.writeByte(if (disabled) 1 else 0)
        parcel.writeValue(createdAt)
    }

    override fun describeContents(): Int {
        // The value is 0 because no field holds a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Volunteer> {
        override fun createFromParcel(parcel: Parcel): Volunteer {
            return Volunteer(parcel)
        }

        /**
         * arrayOfNulls gives an array of the requested size filled with null.
         */
        override fun newArray(size: Int): Array<Volunteer?> {
            return arrayOfNulls(size)
        }
    }
}
