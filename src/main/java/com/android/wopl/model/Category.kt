/*
 * Catalog category that moves between screens as a Parcelable; writeToParcel and CREATOR must keep
 * the same field order of id, title, then type.
 */
package com.android.wopl.model

import android.os.Parcel
import android.os.Parcelable

/** A catalog category; passed between screens as a Parcelable extra. */
data class Category(val id: Long, val title: String, val type: String = "") : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes id, title and type in that order; createFromParcel reads them back in the same order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeString(type)
    }

    /** Spinners show the title. */
    override fun toString() = title

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            // A null string read back becomes empty, so title and type are never null after
            // unparceling.
            override fun createFromParcel(source: Parcel) =
                Category(source.readLong(), source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<Category>(size)
        }
    }
}
