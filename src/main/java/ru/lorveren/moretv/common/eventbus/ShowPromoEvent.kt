/*
 * Event carrying one flag for whether the promo is shown.
 */
package ru.lorveren.moretv.common.eventbus

data class ShowPromoEvent(val show: Boolean) : AppEvent
