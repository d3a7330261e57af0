/*
 * Loads the projects watched along with a given project and turns them into card data under a
 * title. The repository response is cut to at most MAX_COUNT_PROJECT items, keeping the first
 * ones. Each remaining item is mapped to a card with poster and optional badge. The isSubscribed
 * argument is not read here.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData
import ru.lorveren.moretv.project_module.project_api.data.repository.WatchedAlongWithProjectRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.WatchedAlongWithProjectUseCase

class WatchedAlongWithProjectUseCaseImpl(
    private val watchedAlongWithProjectRepository: WatchedAlongWithProjectRepository
) : WatchedAlongWithProjectUseCase{

    override suspend operator fun invoke(projectId: Int, isSubscribed: Boolean): SameProjectsData {
        val watchedAlongWithProjectResponse = watchedAlongWithProjectRepository.getWatchedAlongWithProject(projectId)
        // A null data block or null item list counts as zero items, so the result is then an empty
        // list.
        val sizeListItems = watchedAlongWithProjectResponse.data?.items.orEmpty().size
        val temporaryListItems =
            if (sizeListItems > MAX_COUNT_PROJECT) {
                // With 25 items, diff is 25 - 20 = 5, and dropLast(5) keeps items 0 to 19 in
                // order.
                val diff = sizeListItems - MAX_COUNT_PROJECT
                val temporaryListItems = watchedAlongWithProjectResponse.data?.items.orEmpty().dropLast(diff)
                temporaryListItems
            } else {
                watchedAlongWithProjectResponse.data?.items.orEmpty()
            }
        val itemsSameProjects = temporaryListItems.map {
            // A missing poster becomes GalleryImage.Empty, and missing badge text becomes an empty
            // string. With no badge at all, badgeData stays null.
            CardProjectData(
                projectId = it.id,
                galleryImage = it.projectPosterGallery ?: GalleryImage.Empty,
                badgeData = it.badge?.let { badge ->
                    BadgeData(
                        text = badge.text ?: "",
                        textColor = badge.textColor,
                        backgroundColor = badge.badgeColor
                    )
                },
            )
        }
        // A null data block or title gives an empty title string.
        return SameProjectsData(
            title = watchedAlongWithProjectResponse.data?.title.orEmpty(),
            dataList = itemsSameProjects
        )
    }

    companion object {
        /**
         * Upper limit on the number of cards returned.
         */
        private const val MAX_COUNT_PROJECT = 20
    }
}
