package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler

// Resolves Context, PreferencesStorageRepository, MoreTvConfig and AnalyticService
internal val favoritesNotificationSchedulerBinding: NoArgSimpleBindingKodein<*>.() -> FavoritesNotificationScheduler = {
    FavoritesNotificationScheduler.getInstance(
                instance(),
            instance(),
            instance(),
            instance())
}
