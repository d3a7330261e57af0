/*
 * Maps each emission of the stored Wink shelf setting to the shelf's display data, or to null when
 * the shelf should be hidden. The mapping reruns on every setting change, so collectors receive
 * updates as they happen.
 */
package ru.lorveren.moretv.wink.shelf.domain.useCases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.wink.shelf.domain.models.WinkShelfViewInfo

class ObserveWinkShelViewInfoUseCase(
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {
    operator fun invoke(): Flow<WinkShelfViewInfo?> {
        // Emits null for a null or disabled setting, or for a null or empty project list. Posters
        // keep project order, so poster index i matches position i in
        // GetWinkProjectScreenInfoUseCase.
        return preferencesStorageRepository.observeWinkShelfSetting().map { setting ->
            setting
                ?.takeIf { it.enabled }
                ?.projects
                ?.takeIf { it.isNotEmpty() }
                ?.let { projects ->
                    WinkShelfViewInfo(
                        title = setting.winkShelfTitle,
                        subtitle = setting.winkShelfSubtitle,
                        button = setting.winkShelfButton,
                        posters = projects.map { it.projectPosterGallery },
                    )
                }
        }
    }
}
