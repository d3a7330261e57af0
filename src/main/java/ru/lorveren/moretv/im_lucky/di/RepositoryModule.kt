/*
 * Provides the widget projects repository as a Koin singleton.
 */
package ru.lorveren.moretv.im_lucky.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.im_lucky.data.repository.WidgetProjectsRepositoryImpl
import ru.lorveren.moretv.im_lucky.domain.repository.WidgetProjectsRepository

val repositoryModule = module {
    // bind also exposes the implementation under its interface, so both lookups return one shared
    // instance.
    singleOf(::WidgetProjectsRepositoryImpl) bind WidgetProjectsRepository::class
}
