/*
 * Track holds one track's metadata and converts it to and from an Android Parcel by hand.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two must always change together. Nullable booleans, longs and
 * nested objects are written after an int presence flag (0 means null, 1 means present). Nullable
 * strings rely on Parcel's own null handling.
 */
package ru.lorveren.moretv.tracks.domain.models.tracks

import android.os.Parcel
import android.os.Parcelable

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.common.models.TrackType
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

data class Track(
    val id: Int,
    val hubId: String,
    val morpheusId: Int,
    val seasonId: Int,
    val projectId: Int,
    val alias: String,
    val announceVideo: String?,
    val approximatePublishedAt: String?,
    val canonicalUrl: String?,
    val description: String?,
    val duration: Int,
    val firstPublishedAt: String?,
    val hasRightAvod: Boolean,
    val hasRightSvod: Boolean,
    val isActive: Boolean,
    val isInMoretvsport: Boolean?,
    val numInProject: Int,
    val numInSeason: Int,
    val previewDuration: Long?,
    val releaseDate: String?,
    val slug: String?,
    val title: String?,
    val viewType: TrackType,
    val view: TrackView?,
    val availability: Availability,
    val trackVod: TrackVod?,
    val trackFreezeGallery: GalleryImage
) : Parcelable {

    companion object {
        /**
         * Placeholder instance: the numbers are zero and the flags are false. The nullable text
         * fields hold empty strings rather than null, so a null check on them will treat them as
         * present. view and trackVod are null.
         */
        val default =
            Track(
                id = 0,
                hubId = "",
                morpheusId = 0,
                seasonId = 0,
                projectId = 0,
                alias = "",
                announceVideo = "",
                approximatePublishedAt = "",
                canonicalUrl = "",
                description = "",
                duration = 0,
                firstPublishedAt = "",
                hasRightAvod = false,
                hasRightSvod = false,
                isActive = false,
                isInMoretvsport = false,
                numInProject = 0,
                numInSeason = 0,
                previewDuration = 0,
                releaseDate = "",
                slug = "",
                title = "",
                viewType = TrackType.NORMAL,
                view = null,
                availability = Availability.Empty,
                trackVod = null,
                trackFreezeGallery = GalleryImage.Empty
            )

        @JvmField
        val CREATOR: Parcelable.Creator<Track> = Creator()
    }

    class Creator : Parcelable.Creator<Track> {
        /**
         * Each argument consumes the parcel in exactly the order writeToParcel produced. hubId,
         * alias and the viewType name are asserted non-null, so a parcel lacking them throws a
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Track =
            Track(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                TrackType.valueOf(parcel.readString()!!),
                when(parcel.readInt()){
                    // A flag of 0 means view was null. Otherwise TrackView reads its own fields
                    // inline, straight after the flag.
                    0 -> null
                    else -> TrackView.CREATOR.createFromParcel(parcel)
                },
                parcel.readParcelable<Availability>(Track::class.java.classLoader)!!,
                if(parcel.readInt() == 0) null else TrackVod.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readParcelable<GalleryImage>(Track::class.java.classLoader)!!
            )
        /**
         * Returns an array of nulls of the requested size, which the framework fills when it
         * unparcels arrays.
         */
        override fun newArray(size: Int): Array<Track?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.id)
        out.writeString(this.hubId)
        out.writeInt(this.morpheusId)
        out.writeInt(this.seasonId)
        out.writeInt(this.projectId)
        out.writeString(this.alias)
        out.writeString(this.announceVideo)
        out.writeString(this.approximatePublishedAt)
        out.writeString(this.canonicalUrl)
        out.writeString(this.description)
        out.writeInt(this.duration)
        out.writeString(this.firstPublishedAt)
        out.writeInt((if (this.hasRightAvod) 1 else 0))
        out.writeInt((if (this.hasRightSvod) 1 else 0))
        out.writeInt((if (this.isActive) 1 else 0))
        // A nullable Boolean becomes one or two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        when (this.isInMoretvsport) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt((if (this.isInMoretvsport) 1 else 0))
            }
        }
        out.writeInt(this.numInProject)
        out.writeInt(this.numInSeason)
        // Same presence scheme as above. For example, null writes a single 0, while 120L writes 1
        // followed by the long 120.
        when (this.previewDuration) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeLong(this.previewDuration)
            }
        }
        out.writeString(this.releaseDate)
        out.writeString(this.slug)
        out.writeString(this.title)
        // The enum is stored by constant name and read back with valueOf. Renaming a constant
        // breaks existing parcels, and an unknown name throws IllegalArgumentException.
        out.writeString(this.viewType.name)
        when (this.view) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // view is written inline with no class name. By contrast, writeParcelable at the
                // next step records the class, which is why the reader passes a class loader for
                // availability and trackFreezeGallery.
                this.view.writeToParcel(out, flags)
            }
        }
        out.writeParcelable(this.availability, flags)
        when (this.trackVod) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                this.trackVod.writeToParcel(out, flags)
            }
        }
        out.writeParcelable(this.trackFreezeGallery, flags)
    }
}
