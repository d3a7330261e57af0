package ru.lorveren.moretv.common.models

import java.util.Date

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Project's track
 *
 * @param availability You can check here whether the track content is available to play
 * @param previewDuration How much seconds available for free to play this track
 * @param trackFreezeGallery Gallery for locked track called [trackFreezeGallery]
 */
class Track(
    val id: Int,
    //word identifier for morpheus
    val hubId: String,
    val morpheusId: Int?,
    val seasonId: Int?,
    val projectId: Int,
    val numInProject: Int,
    val numInSeason: Int?,
    val viewType: TrackType,
    val isActive: Boolean,
    val title: String,
    val description: String,
    val duration: Int,
    val trackFreezeGallery: Gallery,
    val firstPublishedAt: Date?,
    val approximatePublishedAt: String?,
    val view: TrackView?,
    val previewDuration: Long?,
    override val availability: Availability,
    var showIconLock: Boolean? = false,
    val badge: Badge?,
) : KodeinGlobalAware, WithAvailability, WithHideSubscriptionBadge {

    /**
     * Resolved lazily from the global Kodein container on first access, not at construction.
     */
    val purchaseService: PurchaseService by instance()
    val moreTvConfig: MoreTvConfig by instance()

    /**
     * Checks only the id, so any track whose id is 0 counts as the default.
     */
    fun isDefault() = id == default.id

    /**
     * Equality and hash use only id: tracks with the same id but different titles or showIconLock
     * are equal and collide in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Track) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        /**
         * Placeholder with id 0; arguments are positional, so reordering constructor parameters
         * silently shifts which field gets each value.
         */
        val default = Track(
            0, "", 0, null, 0, 0, null, TrackType.NORMAL,
            true, "", "", 0, Gallery.Empty, null,
            null, null, null,
            Availability.Empty, badge = null
        )
    }
}
