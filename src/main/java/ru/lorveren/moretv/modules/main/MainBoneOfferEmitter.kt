/*
 * Emits an offer screen into a state flow, replacing the value it currently holds.
 */
package ru.lorveren.moretv.modules.main

import kotlinx.coroutines.flow.MutableStateFlow
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen

internal suspend fun MutableStateFlow<RiddlerOfferScreen>.emitOffer(screen: RiddlerOfferScreen) {
    emit(screen)
}
