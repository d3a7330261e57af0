/*
 * Holds one slider entry with its text, optional link, project details, badge, age limit and
 * gallery, and exposes a project id and a mutable badge-hiding flag.
 */
package ru.lorveren.moretv.common.models

import java.util.Date

import ru.lorveren.moretv.common.ui.Gallery
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class Slide(
    val id: Int,
    val title: String,
    val description: String,
    val link: String?,
    val project: ProjectDTOSlide?,
    val badge: Badge?,
    val minAge: Int?,
    val sliderGallery: Gallery,
) : WithHideSubscriptionBadge, WithProjectId {

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy, and every copy starts
     * at false.
     */
    override var hideBadge: Boolean = false

    /**
     * Set once at construction; a slide with no project gets -1 instead of null.
     */
    override val projectId: Int = project?.id ?: -1

    class ProjectDTOSlide(
        val id: Int,
        val hubId: String,
        val ratingKinopoisk: Float?,
        val ratingIMDB: Float?,
        val subscriptionType: SubscriptionType,
        val genres: List<Genre>,
        val releaseDate: Date?
    )
}
