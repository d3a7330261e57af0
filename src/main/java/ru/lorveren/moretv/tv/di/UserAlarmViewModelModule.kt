/*
 * Tells Koin how to build UserAlarmViewModel, taking its two use cases and the analytics service
 * from the container.
 */
package ru.lorveren.moretv.tv.di

import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.api.GetUserAlarmDataUseCase
import ru.lorveren.moretv.api.SetShowUsersAlarmUseCase
import ru.lorveren.moretv.tv.presentation.UserAlarmViewModel

val userAlarmViewModelModule = module {
    // A factory builds a new instance on every request, and each get() fails at creation time if
    // that type has no binding in the loaded modules.
    factory {
        val getUserAlarmDataUseCase: GetUserAlarmDataUseCase = get()
        val setShowUsersAlarmUseCase: SetShowUsersAlarmUseCase = get()
        val analyticService: AnalyticService = get()
        UserAlarmViewModel(
            getUserAlarmDataUseCase = getUserAlarmDataUseCase,
            setShowUsersAlarmUseCase = setShowUsersAlarmUseCase,
            analyticService = analyticService
        )
    }
}
