/*
 * Registers how the DI container builds the featuring view model, pulling its three dependencies
 * from the same container.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepository
import ru.lorveren.moretv.modules.featuring.FeaturingViewModel
import ru.lorveren.moretv.navigation.router.DeepLinkRouter

internal val viewModelsModule = Kodein.Module(name = "ViewModels", allowSilentOverride = true) {

    // A provider builds a new FeaturingViewModel on every request rather than sharing one
    // instance.
    bind<FeaturingViewModel>() with provider {
        FeaturingViewModel(
            instance<AnalyticService>(),
            instance<FeaturingRepository>(),
            instance<DeepLinkRouter>(),
        )
    }

}
