/*
 * Groups the text fields, an optional icon, a list of images, and the price, rating and store, and
 * can be stored with kotlinx serialization or passed through a Parcel. NativeImage values are
 * written inline by their own writeToParcel in the same parcel. They are read back with
 * NativeImage.CREATOR at the matching position. Because of this, the field order in writeToParcel
 * and createFromParcel must stay the same.
 */
package com.zenvovel.ads.natives.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NativeParams(
    val advertiser: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val headline: String? = null,
    val icon: NativeImage? = null,
    val images: List<NativeImage> = emptyList(),
    val price: String? = null,
    val rating: Double? = null,
    val store: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence flag; the image list by its size
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(advertiser)
        writeString(body)
        writeString(callToAction)
        writeString(headline)
        if (icon == null) writeInt(0)
        else {
            writeInt(1)
            // The icon is written inline rather than with writeParcelable, so no class name goes
            // into the parcel. The reader calls NativeImage.CREATOR directly.
            icon.writeToParcel(parcel, flags)
        }
        // The size comes first so the reader knows how many images follow. An empty list writes
        // only 0.
        writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
        writeString(price)

        if (rating == null) writeInt(0)
        else {
            writeInt(1)
            writeDouble(rating)
        }

        writeString(store)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeParams> = object : Parcelable.Creator<NativeParams> {

            override fun createFromParcel(parcel: Parcel): NativeParams {
                // Constructor arguments are evaluated left to right, so their order must match the
                // write order exactly. One misplaced read would shift every later field. For
                // example, two images are stored as 2 followed by two inline images, and repeat
                // reads back exactly two.
                return NativeParams(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else NativeImage.CREATOR.createFromParcel(parcel),
                    mutableListOf<NativeImage>().apply {
                        repeat(parcel.readInt()) {
                            add(NativeImage.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<NativeParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
