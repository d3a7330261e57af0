/*
 * Wraps nullable gamification offer screen info as one data-source entry.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic.dataSources

import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferScreenInfo

data class OfferGamificationItem(
    val offerScreenInfo: GamificationOfferScreenInfo?
)
