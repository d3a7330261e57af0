/*
 * Bundles the alarm dialog's view model module and the user alarm use case module into one Koin
 * module.
 */
package ru.lorveren.moretv.tv.di

import org.koin.dsl.module
import ru.lorveren.moretv.api.di.usersAlarmUseCaseModule

val userAlarmModuleTv = module {
    includes(
        userAlarmViewModelModule,
        usersAlarmUseCaseModule
    )
}
