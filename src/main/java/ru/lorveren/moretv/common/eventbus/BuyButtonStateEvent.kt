/*
 * App event that carries the buy button's pending and success flags.
 */
package ru.lorveren.moretv.common.eventbus

data class BuyButtonStateEvent(val isPending: Boolean, val isSuccess: Boolean) : AppEvent
