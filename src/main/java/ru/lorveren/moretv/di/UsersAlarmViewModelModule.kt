/*
 * Lets Koin build UserAlarmViewModel, with each constructor argument resolved from the loaded
 * modules.
 */
package ru.lorveren.moretv.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.presentation.UserAlarmViewModel

val usersAlarmViewModelModule = module {
    viewModelOf(::UserAlarmViewModel)
}
