/*
 * Koin module that binds both support data implementations to their domain interfaces. As
 * factories, each injection creates a new instance and resolves its dependencies from the
 * container.
 */
package ru.lorveren.moretv.support.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.support.data.FeedBackExtraParamsProviderImpl
import ru.lorveren.moretv.support.data.SupportServiceHelperImpl
import ru.lorveren.moretv.support.domain.FeedBackExtraParamsProvider
import ru.lorveren.moretv.support.domain.SupportServiceHelper

val supportDataModule = module {
    factory {
        FeedBackExtraParamsProviderImpl(
            userService = get(),
            appSettings = get(),
            appVersionProvider = get()
        )
    } bind FeedBackExtraParamsProvider::class
    factory {
        // The Context is resolved from the container each time an instance is created.
        SupportServiceHelperImpl(
            context = get()
        )
    } bind SupportServiceHelper::class
}
