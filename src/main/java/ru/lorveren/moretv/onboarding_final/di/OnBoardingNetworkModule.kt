/*
 * Creates the onboarding video API as a singleton, built from the Retrofit instance registered
 * under this exact name qualifier.
 */
package ru.lorveren.moretv.onboarding_final.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.onboarding_final.data.api.OnBoardingVideoApi

val onBoardingNetworkModule = module {
    single {
        get<Retrofit>(named("RETROFIT_WITHOUT_AUTH_DOWNLOAD_FILE")).create(OnBoardingVideoApi::class.java)
    }
}
