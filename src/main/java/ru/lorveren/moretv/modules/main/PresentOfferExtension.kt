/*
 * Presents the offer extension screen with the tag "main" and a callback that asks the popup
 * priority repository for its next priority.
 */
package ru.lorveren.moretv.modules.main

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.subscription_manager.mobile.presentation.offer.OfferExtensionBone

internal fun MainBone.presentOfferExtension() {
    present(
        OfferExtensionBone(
            "main",
            { popupPriorityRepository.nextPopupPriority() }
        )
    )
}
