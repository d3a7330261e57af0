/*
 * Registers the notifications feature with Koin: one view model, five use cases and one repository
 * shared under its interface. The three internal modules are combined into notificationsModules,
 * the only public one.
 */
package ru.lorveren.moretv.notifications.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.notifications.data.NotificationsRepositoryImpl
import ru.lorveren.moretv.notifications.domain.NotificationsRepository
import ru.lorveren.moretv.notifications.domain.use_case.DisableNotificationPermissionReminderForever
import ru.lorveren.moretv.notifications.domain.use_case.FetchPermissionState
import ru.lorveren.moretv.notifications.domain.use_case.GetPermissionStateFlow
import ru.lorveren.moretv.notifications.domain.use_case.IncreaseNotificationPermissionReminderShownCount
import ru.lorveren.moretv.notifications.domain.use_case.ShouldShowNotificationPermissionReminder
import ru.lorveren.moretv.notifications.presentation.notificationsScreen.NotificationsViewModel

internal val notificationsViewModelModule = module {
    // Each get() is resolved from the constructor parameter's type, so every parameter type must
    // be registered in a loaded module or creation fails at runtime.
    viewModel { NotificationsViewModel(get(), get(), get(), get(), get()) }
}

internal val notificationsUseCaseModule = module {
    // factory builds a new use case on every request; its get() is resolved by the constructor
    // parameter's type.
    factory { FetchPermissionState(get()) }
    factory { GetPermissionStateFlow(get()) }
    factory { ShouldShowNotificationPermissionReminder(get()) }
    factory { IncreaseNotificationPermissionReminderShownCount(get()) }
    factory { DisableNotificationPermissionReminderForever(get()) }
}

internal val notificationsRepositoryModule = module {
    // singleOf creates one shared instance, resolving constructor parameters automatically; bind
    // also serves it to requests for NotificationsRepository.
    singleOf(::NotificationsRepositoryImpl).bind<NotificationsRepository>()
}

/**
 * includes lets a caller load all three modules together.
 */
val notificationsModules = module {
    includes(
        notificationsViewModelModule,
        notificationsUseCaseModule,
        notificationsRepositoryModule,
    )
}
