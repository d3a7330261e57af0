/*
 * Registers the three users-alarm use cases as Koin singletons built through constructor
 * injection, created lazily on first request because createdAtStart is false.
 */
package ru.lorveren.moretv.api.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.api.GetIsShowUsersAlarmUseCase
import ru.lorveren.moretv.api.GetUserAlarmDataUseCase
import ru.lorveren.moretv.api.SetShowUsersAlarmUseCase

val usersAlarmUseCaseModule = module(createdAtStart = false) {
    singleOf(::GetUserAlarmDataUseCase)

    singleOf(::GetIsShowUsersAlarmUseCase)

    singleOf(::SetShowUsersAlarmUseCase)
}
