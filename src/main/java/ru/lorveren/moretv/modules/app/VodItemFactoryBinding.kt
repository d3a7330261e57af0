package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.modules.player.VodItemFactory

// Resolves TrackFullInfoRepository and HubTrackConfigRepository
internal val vodItemFactoryBinding: NoArgSimpleBindingKodein<*>.() -> VodItemFactory = {
    VodItemFactory(
                instance(),
            instance())
}
