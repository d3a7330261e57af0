/*
 * Koin module that builds the onboarding API client from the Retrofit qualified as authenticated
 * and exposes the repository implementation as a single shared instance.
 */
package ru.lorveren.moretv.onboarding.di

import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.onboarding.data.OnBoardingRepositoryImpl
import ru.lorveren.moretv.onboarding.data.remote.OnBoardingApiInterface
import ru.lorveren.moretv.onboarding.domain.OnBoardingRepository

val onBoardingDataModule = module {
    single<OnBoardingApiInterface> {
        // Koin fails to resolve this if no Retrofit is registered under exactly this qualifier
        // name.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(
            OnBoardingApiInterface::class.java
        )
    }

    // Constructor arguments come from the Koin graph, and bind lets callers inject the domain
    // interface instead of the implementation.
    singleOf(::OnBoardingRepositoryImpl) bind OnBoardingRepository::class
}
