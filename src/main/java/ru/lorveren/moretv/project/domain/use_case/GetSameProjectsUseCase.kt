/*
 * Fetches the projects linked to one project and reshapes them into display cards, keeping at most
 * MAX_COUNT_PROJECT of them. The repository result is unwrapped, the list is trimmed from its end,
 * and each item is mapped to CardProjectData with its id, poster and optional badge. The title is
 * copied across unchanged.
 */
package ru.lorveren.moretv.project.domain.use_case

import ru.lorveren.more.tv.project_card.data.models.BadgeData
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsRepository
import ru.lorveren.moretv.project.domain.model.sameProjects.SameProjectsData

class GetSameProjectsUseCase(
    private val sameProjectsRepository: SameProjectsRepository
) {
    companion object {
        /**
         * Upper bound on cards returned; items past it are removed from the end, so earlier items
         * keep priority.
         */
        private const val MAX_COUNT_PROJECT = 20
    }

    suspend operator fun invoke(projectId: Int, isSubscribed: Boolean): SameProjectsData {

        val result = sameProjectsRepository.getSameProjects(
            projectId = projectId
        )

        // result.data is asserted non-null with !!, so a result carrying no data throws a
        // NullPointerException here before any mapping happens.
        return SameProjectsData(
            title = result.data!!.title,
            dataList = result.data!!.items
                .run {
                    // With 25 items, dropLast(5) keeps the first 20; a list of 20 or fewer passes
                    // through untouched.
                    if (size > MAX_COUNT_PROJECT) {
                        dropLast(size - MAX_COUNT_PROJECT)
                    } else {
                        this
                    }
                }
                .map {
                    // A missing poster becomes GalleryImage.Empty and missing badge text becomes
                    // "". With no badge, badgeData is null.
                    CardProjectData(
                        projectId = it.id,
                        galleryImage = it.projectPosterGallery ?: GalleryImage.Empty,
                        badgeData = it.badge?.let { badge ->
                            BadgeData(
                                text = badge.text ?: "",
                                textColor = badge.textColor,
                                backgroundColor = badge.badgeColor
                            )
                        }
                    )
                }
        )
    }
}
