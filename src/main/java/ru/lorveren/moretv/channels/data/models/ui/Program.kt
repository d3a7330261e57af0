/*
 * Describes one program of a channel, copies its fields into a TV provider preview-program
 * builder, and converts to and from a Parcel, storing enums by name.
 */
package ru.lorveren.moretv.channels.data.models.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.tvprovider.media.tv.BasePreviewProgram

import ru.lorveren.moretv.channels.data.models.PosterAspectRatio

data class Program(
    val id: Int,
    val description: String,
    val duration: Int,
    val intentUri: String,
    val posterArtAspectRatio: PosterAspectRatio,
    val posterArtUri: String,
    val title: String,
    val type: ProgramType
): Parcelable {
    override fun describeContents(): Int =  0

    /**
     * Works with any preview-program builder subtype and changes it in place without returning
     * anything; the Int id becomes the content id string, and "?type=feed" is appended to the
     * intent URI, so "x" becomes "x?type=feed".
     */
    fun <T : BasePreviewProgram.Builder<*>> copyToBuilder(builder: T) {
        builder
            .setContentId(id.toString())
            .setTitle(title)
            .setType(type.id)
            .setDescription(description)
            .setPosterArtUri(Uri.parse(posterArtUri))
            .setPosterArtAspectRatio(posterArtAspectRatio.aspectRatio)
            .setDurationMillis(duration)
            .setIntentUri(Uri.parse("$intentUri?type=feed"))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(description)
            writeInt(duration)
            writeString(intentUri)
            // Enums are stored by name, not ordinal, and createFromParcel restores them with
            // valueOf.
            writeString(posterArtAspectRatio.name)
            writeString(posterArtUri)
            writeString(title)
            writeString(type.name)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Program> = object : Parcelable.Creator<Program> {
            override fun createFromParcel(parcel: Parcel): Program = parcel.run {
                // The order must mirror writeToParcel; valueOf throws IllegalArgumentException for
                // an unknown enum name.
                Program(
                    readInt(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    PosterAspectRatio.valueOf(readString()!!),
                    readString()!!,
                    readString()!!,
                    ProgramType.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Program?> {
                return arrayOfNulls(size)
            }
        }
    }
}
