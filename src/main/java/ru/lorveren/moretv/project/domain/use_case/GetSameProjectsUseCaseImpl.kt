/*
 * Loads projects similar to a given one, keeps at most twenty, and maps each one to card data for
 * display together with the list title. Missing data is tolerated: a null response body gives an
 * empty title and an empty list.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project_module.project_api.data.models.ui.sameProjects.SameProjectsData
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsRepository
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetSameProjectsUseCase

class GetSameProjectsUseCaseImpl(
    private val sameProjectsRepository: SameProjectsRepository
) : GetSameProjectsUseCase {

    companion object {
        /**
         * Upper bound on the number of cards passed on; items past it are dropped from the end.
         */
        private const val MAX_COUNT_PROJECT = 20
    }

    override suspend operator fun invoke(projectId: Int, isSubscribed: Boolean): SameProjectsData {
        val sameProjectsResponse = sameProjectsRepository.getSameProjects(projectId)
        val allProjects = sameProjectsResponse.data?.items.orEmpty()
        // Example: with 25 items, dropLast(5) keeps the first 20; with 20 or fewer, the list is
        // used whole.
        val subList = if (allProjects.size > MAX_COUNT_PROJECT) {
            allProjects.dropLast(allProjects.size - MAX_COUNT_PROJECT)
        } else {
            allProjects
        }
        // A missing poster falls back to GalleryImage.Empty. A missing badge gives no BadgeData,
        // and a badge with null text gets empty text.
        val preparedProjects = subList.map { cardData ->
            CardProjectData(
                projectId = cardData.id,
                galleryImage = cardData.projectPosterGallery ?: GalleryImage.Empty,
                badgeData = cardData.badge?.run {
                    // The badge's badgeColor becomes the card's backgroundColor, while textColor
                    // is passed through unchanged.
                    BadgeData(
                        text = this.text ?: "",
                        textColor = this.textColor,
                        backgroundColor = this.badgeColor
                    )
                }
            )
        }
        return SameProjectsData(
            title = sameProjectsResponse.data?.title.orEmpty(),
            dataList = preparedProjects,
        )
    }
}
