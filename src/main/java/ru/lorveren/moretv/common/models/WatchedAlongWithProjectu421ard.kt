/*
 * Models a project card that can be passed between Android components as a Parcelable, exposing
 * its title, poster, badge and subscription type through the project interfaces it implements.
 * writeToParcel puts a presence int before each nullable non-string field (0 for absent, 1 for
 * present), and createFromParcel reads those values back in exactly the same order. Lists go out
 * as flag, size, then each element's own parcel form. The subscription type travels as its enum
 * name. Analytics metadata lives outside the constructor, so it is not parcelled and is dropped by
 * copy(); withMeta is the only way to attach it.
 */
package ru.lorveren.moretv.common.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import ru.lorveren.moretv.common.analytics.AnalyticsNameable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class WatchedAlongWithProjectu421ard(
    val id: Int,
    val hubId: String?,
    val title: String?,
    val description: String?,
    val genres: List<Genre>?,
    val countries: List<Country>?,
    val releaseDate: String?,
    val minAge: Int?,
    val projectPosterGallery: Gallery?,
    var subscriptionType: SubscriptionType?,
    val availability: Availability?,
    val badge: Badge?,
    val ratingKinopoisk: Float?
) : WithHideSubscriptionBadge, WithProjectId, BaseProject, Parcelable {

    /**
     * Declared in the class body, so equals, hashCode and copy ignore it, and it is never written
     * to the parcel.
     */
    var analitycsMeta: AnalyticsNameable? = null
        private set

    /**
     * Set once from id at construction; a copy recomputes it from its own id.
     */
    override val projectId: Int = id

    /**
     * Leaves this instance unchanged: copy() produces an equal card with null meta, and the meta
     * is then set on that copy only.
     */
    fun withMeta(meta: AnalyticsNameable): WatchedAlongWithProjectu421ard {
        return copy()
            .also { copy ->
                copy.analitycsMeta = meta
            }
    }

    /**
     * Replaces the generated data class text with id, title and subscription type only.
     */
    override fun toString(): String {
        return "ProjectCard(id=$id, title='$title', subscriptionType=$subscriptionType)"
    }

    override fun projectTitle(): String? = title

    override fun projectPoster(): Gallery? = projectPosterGallery

    override fun projectSubscriptionType(): SubscriptionType? = subscriptionType
    override fun projectBadge(): Badge? = badge

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, and any field change has
     * to be made in both places, or every later read is misaligned. Strings are written directly,
     * with no flag. For example, two genres write 1, then 2, then two Genre bodies, while null
     * genres write only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(hubId)
        parcel.writeString(title)
        parcel.writeString(description)
        if (genres == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(genres.size)
            genres.forEach { it.writeToParcel(parcel, flags) }
        }
        if (countries == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(countries.size)
            countries.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(releaseDate)
        if (minAge == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(minAge)
        }
        if (projectPosterGallery == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            projectPosterGallery?.writeToParcel(parcel, flags)
        }
        if (subscriptionType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Stored by name and restored with valueOf, which throws for a name that is not a
            // current SubscriptionType constant.
            parcel.writeString(subscriptionType!!.name)
        }
        if (availability == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            availability.writeToParcel(parcel, flags)
        }
        if (badge == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
        if (ratingKinopoisk == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(ratingKinopoisk)
        }

    }

    companion object CREATOR : Parcelable.Creator<WatchedAlongWithProjectu421ard> {
        override fun createFromParcel(parcel: Parcel): WatchedAlongWithProjectu421ard {
            // Kotlin evaluates arguments left to right, which keeps these reads in write order. A
            // flag of 0 yields null and consumes nothing further. A flag of 1 makes the next read
            // take the value, or, for a list, a size followed by that many elements.
            return WatchedAlongWithProjectu421ard(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {val size = parcel.readInt(); MutableList(size, {Genre.CREATOR.createFromParcel(parcel)}) },
                if (parcel.readInt() == 0) null else {val size = parcel.readInt(); MutableList(size, {Country.CREATOR.createFromParcel(parcel)}) },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<Gallery>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SubscriptionType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Availability.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Badge>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Used by the framework to allocate typed arrays when unparcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<WatchedAlongWithProjectu421ard?> {
            return arrayOfNulls(size)
        }
    }

}
