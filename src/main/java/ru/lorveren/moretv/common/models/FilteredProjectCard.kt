/*
 * Holds one project card from a filtered listing and serves it through the BaseProject and
 * WithHideSubscriptionBadge contracts, with analytics metadata attached afterwards.
 */
package ru.lorveren.moretv.common.models

import ru.lorveren.moretv.common.analytics.AnalyticsNameable
import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class FilteredProjectCard(
        val id: Int,
        val hubId: String?,
        val title: String?,
        val description: String?,
        val genres: List<Genre>?,
        val countries: List<Country>?,
        val releaseDate: String?,
        val minAge: Int?,
        val projectPosterGallery: Gallery?,
        val availability: Availability?,
        val badge: Badge?
) : WithHideSubscriptionBadge, BaseProject {
    override val projectId: Int = id

    var analitycsMeta: AnalyticsNameable? = null
        private set

    /**
     * copy() rebuilds only constructor properties, so the metadata is set on the new copy and the
     * receiver keeps its own value; being outside the constructor, it never affects equals or
     * hashCode.
     */
    fun withMeta(meta: AnalyticsNameable): FilteredProjectCard = copy().also {
        it.analitycsMeta = meta
    }

    override fun projectTitle(): String? = title

    override fun projectPoster(): Gallery? = projectPosterGallery

    override fun projectSubscriptionType(): SubscriptionType? = availability?.subscriptionType

    override fun projectBadge(): Badge? = badge
}
