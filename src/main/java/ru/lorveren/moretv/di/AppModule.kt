package ru.lorveren.moretv.di

import android.content.Context
import android.media.AudioManager
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.ObserveGamificationOfferAchievedUseCase
import ru.lorveren.moretv.subscription.offer.domain.useCases.gamification.GetGamificationOfferScreenInfoUseCase

val appModule = module {
    // One bus for the whole app, so every subscriber sees the events every emitter sends.
    singleOf(::EventBus)
    single { get<Context>().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    factoryOf(::ObserveGamificationOfferAchievedUseCase)
    factoryOf(::GetGamificationOfferScreenInfoUseCase)
}
