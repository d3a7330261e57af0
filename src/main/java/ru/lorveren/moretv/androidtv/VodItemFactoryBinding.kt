/*
 * Kodein provider building VodItemFactory from the container's TrackFullInfoRepository and
 * HubTrackConfigRepository singletons.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.models.HubTrackConfigRepository
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository

internal object VodItemFactoryBinding : (NoArgSimpleBindingKodein<*>) -> VodItemFactory {
    override fun invoke(it: NoArgSimpleBindingKodein<*>): VodItemFactory {
        // Resolving TrackFullInfoRepository first builds that repository and its six dependencies,
        // so a gap in any of them blocks this factory.
        return VodItemFactory(
            it.instance<TrackFullInfoRepository>(),
            it.instance<HubTrackConfigRepository>()
        )
    }

}
