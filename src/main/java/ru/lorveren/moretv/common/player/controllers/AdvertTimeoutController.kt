package ru.lorveren.moretv.common.player.controllers

/**
 * Контроллер таймаута показа рекламы
 */
interface AdvertTimeoutController {
    /**
     * Сброс таймаута
     */
    fun resetTimeout()
    /**
     * Нужно ли показывать рекламу
     */
    fun shouldAdStart() : Boolean
}
