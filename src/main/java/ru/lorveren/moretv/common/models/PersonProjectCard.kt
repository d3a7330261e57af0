/*
 * Holds one project card shown for a person and exposes its id, title, poster, subscription type
 * and badge through the BaseProject overrides.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.analytics.AnalyticsNameable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class PersonProjectCard(
    val id: Int,
    val hubId: Int?,
    val title: String?,
    val description: String?,
    val genres: List<Genre>?,
    val countries: List<Country>?,
    val releaseDate: String?,
    val minAge: Int?,
    val projectPosterGallery: Gallery?,
    var subscriptionType: SubscriptionType?,
    val badge: Badge?
): WithHideSubscriptionBadge, BaseProject {

    /**
     * Declared outside the constructor, so equals, hashCode and copy() ignore it, and only
     * withMeta can set it.
     */
    var analitycsMeta: AnalyticsNameable? = null
        private set
    override val projectId: Int
        get() = id

    /**
     * copy() leaves the meta unset, so the new card carries just the given meta while this card
     * keeps its own.
     */
    fun withMeta(meta: AnalyticsNameable): PersonProjectCard = copy().also {
        it.analitycsMeta = meta
    }

    override fun toString(): String {
        return "PersonProjectCard(id=$id, title='$title', subscriptionType=$subscriptionType)"
    }

    override fun projectTitle(): String? = title

    override fun projectPoster(): Gallery? = projectPosterGallery

    override fun projectSubscriptionType(): SubscriptionType? = subscriptionType

    override fun projectBadge(): Badge? = badge
}
