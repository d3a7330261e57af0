/*
 * Registers GetWidgetProjectsDataSource as one shared Koin singleton, with its constructor
 * arguments resolved from the container.
 */
package ru.lorveren.moretv.im_lucky.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.im_lucky.data.dataSource.GetWidgetProjectsDataSource

val dataSourceModule = module {
    // Клаасы для связи с апи
    singleOf(::GetWidgetProjectsDataSource)
}
