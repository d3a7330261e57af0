/*
 * Builds detail-screen data for the project at a given shelf position from the stored Wink shelf
 * setting. It merges that project's own fields with the setting's modal title and button text.
 */
package ru.lorveren.moretv.wink.shelf.domain.useCases

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.wink.shelf.domain.models.WinkProjectScreenInfo

class GetWinkProjectScreenInfoUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {

    suspend operator fun invoke(position: Int): WinkProjectScreenInfo? {
        // Yields null if the setting is missing or disabled, has no project list, or the position
        // is out of range; with three projects, position 5 gives null through getOrNull rather
        // than throwing.
        return preferencesStorageRepository.getWinkShelfSetting()
            .takeIf { it?.enabled ?: false }
            ?.let { setting ->
                setting.projects?.getOrNull(position)
                    ?.let {
                        WinkProjectScreenInfo(
                            projectTitle = it.title,
                            projectInfo = it.info,
                            projectRating = it.rating,
                            projectDescription = it.description,
                            projectPoster = it.projectPosterGallery,
                            winkTitle = setting.winkModalTitle,
                            winkButton = setting.winkModalButton
                        )
                    }
            }
    }
}
