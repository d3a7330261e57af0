/*
 * Sets the offer modifier and email popup flags from the popup priority it receives.
 */
package ru.lorveren.moretv.modules.main

import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriority

internal suspend fun MainBone.popupPriorityUpdated(priority: PopupPriority) {
    when (priority) {
        is PopupPriority.EmailGift -> {
            _canShowOfferModifierState.emit(false)
            checkMailConfirmMotivationPopupShowed()
        }

        is PopupPriority.SubscriptionOffer -> {
            // Only a subscription offer allows the offer modifier, and it also hides the email
            // popup; every other priority turns the offer modifier off.
            _canShowOfferModifierState.emit(true)
            _canShowEmailPopupState.emit(false)
        }

        else -> _canShowOfferModifierState.emit(false)
    }
}
