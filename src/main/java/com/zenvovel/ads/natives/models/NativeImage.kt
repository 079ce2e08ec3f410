/*
 * Describes one image by an optional height, url and width, and can be stored with kotlinx
 * serialization or passed through an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order.
 */
package com.zenvovel.ads.natives.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NativeImage(
    val height: Int? = null,
    val url: String? = null,
    val width: Int? = null
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // A null height writes only the flag 0 and no value, so the reader checks the flag before
        // reading a number.
        if (height == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(height)
        }

        // writeString accepts null, so url needs no separate flag, and readString gives null back.
        writeString(url)

        if (width == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(width)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeImage> = object : Parcelable.Creator<NativeImage> {
            override fun createFromParcel(parcel: Parcel): NativeImage {
                // Arguments are evaluated left to right, so reads follow the write order. For
                // example, height 100 and a null width arrive as 1, 100, url, 0.
                return NativeImage(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<NativeImage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
