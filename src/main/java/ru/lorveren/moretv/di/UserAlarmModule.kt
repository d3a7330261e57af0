package ru.lorveren.moretv.di

import org.koin.dsl.module
import ru.lorveren.moretv.api.di.usersAlarmUseCaseModule

val userAlarmModule = module {
    // Groups the alarm use-case and view-model modules so that loading this module loads both.
    includes(
        usersAlarmUseCaseModule,
        usersAlarmViewModelModule
        );
}
