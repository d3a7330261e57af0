package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

// Resolves the projects, tracks, seasons, current track, project seasons and season tracks repositories
internal val trackFullInfoRepositoryBinding: NoArgSimpleBindingKodein<*>.() -> TrackFullInfoRepository = {
    TrackFullInfoRepository(
                instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance())
}
