/*
 * Registers the lucky widget's Koin singletons: an API client, a repository and a helper. The
 * repository and helper are each bound to their interface, so callers resolve
 * LuckyWidgetRepository and LuckyWidgetHelper.
 */
package ru.lorveren.moretv.luckywidget.di

import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.core.module.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.luckywidget.data.LuckyWidgetRepository
import ru.lorveren.moretv.luckywidget.data.LuckyWidgetRepositoryImpl
import ru.lorveren.moretv.luckywidget.data.remote.LuckyWidgetApiInterface
import ru.lorveren.moretv.luckywidget.ui.LuckyWidgetHelper
import ru.lorveren.moretv.luckywidget.ui.LuckyWidgetHelperImpl

val luckyWidgetModule = module {

    single<LuckyWidgetApiInterface> {
        // Another module must provide a Retrofit under exactly this qualifier name, or resolving
        // the API fails.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(LuckyWidgetApiInterface::class.java)
    }

    singleOf(::LuckyWidgetRepositoryImpl) {
        bind<LuckyWidgetRepository>()
    }

    singleOf(::LuckyWidgetHelperImpl) {
        bind<LuckyWidgetHelper>()
    }

}
