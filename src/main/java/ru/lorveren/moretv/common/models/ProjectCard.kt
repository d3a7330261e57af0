/*
 * Holds one project's card data, exposes it through the project interfaces it implements, and
 * carries it between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order and flag scheme, because values are read back by position.
 * Analytics metadata is attached only through withMeta, which returns a copy.
 */
package ru.lorveren.moretv.common.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.lorveren.moretv.common.analytics.AnalyticsNameable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class ProjectCard(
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
     * This is declared outside the constructor, so equals, hashCode and copy ignore it and
     * writeToParcel does not write it; a card rebuilt from a Parcel has it null.
     */
    var analitycsMeta: AnalyticsNameable? = null
        private set

    /**
     * This is set from id at construction; both are vals, so they always agree.
     */
    override val projectId: Int = id

    override fun projectTitle(): String? = title

    override fun projectPoster(): Gallery? = projectPosterGallery

    override fun projectSubscriptionType(): SubscriptionType? = subscriptionType

    override fun projectBadge(): Badge? = badge

    /**
     * copy() starts with null meta because the property is not a constructor parameter; the meta
     * is then set on the copy only, leaving this card unchanged.
     */
    fun withMeta(meta: AnalyticsNameable) = copy().apply {
        analitycsMeta = meta
    }

    /**
     * Replaces the generated data class text with id, title and subscriptionType only.
     */
    override fun toString(): String {
        return "ProjectCard(id=$id, title='$title', subscriptionType=$subscriptionType)"
    }

    override fun describeContents() = 0

    /**
     * Each nullable non-string field is preceded by a presence flag: a single 0 for null,
     * otherwise 1 and then the value. Lists also write their size, so two genres write 1, 2 and
     * then both Genre records, and minAge 16 writes 1, 16. Strings rely on writeString's own null
     * handling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(hubId)
        dest.writeString(title)
        dest.writeString(description)
        genres?.apply {
            dest.writeInt(1)
            dest.writeInt(this.size)
            forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        countries?.apply {
            dest.writeInt(1)
            dest.writeInt(this.size)
            forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        dest.writeString(releaseDate)
        minAge?.apply {
            dest.writeInt(1)
            dest.writeInt(this)
        } ?: dest.writeInt(0)
        projectPosterGallery?.apply {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        subscriptionType?.apply {
            dest.writeInt(1)
            // The enum is stored by name and read back with valueOf, which throws if the name is
            // no longer a constant.
            dest.writeString(this.name)
        } ?: dest.writeInt(0)
        availability?.apply {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        badge?.apply {
            dest.writeInt(1)
            this.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        ratingKinopoisk?.apply {
            dest.writeInt(1)
            dest.writeFloat(this)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProjectCard> {
            override fun createFromParcel(parcel: Parcel): ProjectCard {
                // Constructor arguments are evaluated in order, so each read lines up with the
                // matching write; a 0 flag yields null without consuming a value.
                return ProjectCard(
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            List(size) { Genre.CREATOR.createFromParcel(parcel) }
                        } else null,
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            List(size) { Country.CREATOR.createFromParcel(parcel) }
                        } else null,
                        parcel.readString(),
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcelableCreator<Gallery>().createFromParcel(parcel) else null,
                        if (parcel.readInt() != 0) SubscriptionType.valueOf(parcel.readString()!!)else null,
                        if (parcel.readInt() != 0) Availability.CREATOR.createFromParcel(parcel)else null,
                        if (parcel.readInt() != 0) parcelableCreator<Badge>().createFromParcel(parcel)else null,
                        if (parcel.readInt() != 0) parcel.readFloat() else null
                )
            }

            override fun newArray(size: Int): Array<ProjectCard?> {
                return arrayOfNulls(size)
            }

        }
    }
}
