/*
 * A list entry with a cover drawable id, title, description and content that can travel in a
 * Parcel.
 */
package com.dorvaria.quan.videowzproject.bean

import android.os.Parcel
import android.os.Parcelable

data class BeanTab1Data(val coverSourceId: Int, val title: String, val desc: String, val content: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(coverSourceId)
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(content)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BeanTab1Data> {
            // Reads the fields in the order writeToParcel writes them; a null string comes back as
            // "", so no field is ever null.
            override fun createFromParcel(source: Parcel) =
                BeanTab1Data(source.readInt(), source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<BeanTab1Data>(size)
        }
    }
}
