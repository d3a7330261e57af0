/*
 * Presents the new offer screen, then posts its show analytics event once the present call
 * returns.
 */
package ru.lorveren.moretv.modules.main

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.new_offer.analytics.NewOfferShowEvent
import ru.lorveren.moretv.new_offer.presentation.NewOfferBone

internal fun MainBone.presentNewOffer() {
    present(NewOfferBone())
        .also { analyticService.post(NewOfferShowEvent()) }
}
