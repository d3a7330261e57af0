/*
 * Tells Koin how to build the screen-info use case from the Application.
 */
package ru.lorveren.moretv.wheel_of_fortune.di

import android.app.Application
import org.koin.dsl.module
import ru.lorveren.moretv.wheel_of_fortune.domain.PrepareScreenInfoUseCase

val wheelOfFortuneUseCaseModule = module {
    // A factory creates a new instance on every request rather than sharing one.
    factory<PrepareScreenInfoUseCase> {
        PrepareScreenInfoUseCase(
            get<Application>()
        )
    }
}
