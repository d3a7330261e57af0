/*
 * Kodein binding function that constructs a DeepLinkRouter, injecting the TrackFullInfoRepository
 * resolved from the container.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.navigation.router.DeepLinkRouter

internal object DeepLinkRouterBinding : (NoArgSimpleBindingKodein<*>) -> DeepLinkRouter {
    /**
     * Resolution fails if no TrackFullInfoRepository is bound in the container.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): DeepLinkRouter = DeepLinkRouter(fullInfoRepository = binding.instance<TrackFullInfoRepository>())
}
