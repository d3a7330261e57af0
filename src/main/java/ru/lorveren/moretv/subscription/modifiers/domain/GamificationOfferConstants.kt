package ru.lorveren.moretv.subscription.modifiers.domain

object GamificationOfferConstants {
    /**
     * A time left of exactly this many minutes, in milliseconds, never allows the discount.
     */
    const val TIMER_MINUTES = 20

    /**
     * Оставшееся время таймера (в минутах), начиная с которого скидку можно получить.
     */
    const val TIME_LEFT_MINUTES_FOR_ACHIEVE = 4
}
