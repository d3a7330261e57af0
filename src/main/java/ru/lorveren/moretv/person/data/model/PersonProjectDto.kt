/*
 * Wire model of one project in a person's filmography, mapped to a project card.
 */
package ru.lorveren.moretv.person.data.model

import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.purchase_api.models.SubscriptionType

data class PersonProjectDto(
    val id: Int,
    val hubId: Int?,
    val title: String?,
    val releaseDate: String?,
    val minAge: Int?,
    val projectPosterGallery: GalleryImage?,
    val subscriptionType: SubscriptionType?,
    val badge: BadgeDto?,
) {
    /**
     * Only the id, poster gallery and badge reach the card, and a null badge stays null. The
     * hubId, title, releaseDate, minAge and subscriptionType are dropped.
     */
    fun mapToDomain(): CardProjectData = CardProjectData(
        projectId = id,
        galleryImage = projectPosterGallery,
        badgeData = badge?.mapToDomain()
    )
}
