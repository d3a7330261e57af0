package ru.lorveren.moretv.navigation

/**
 * Реализовать если фрагмент может скроллится наверх
 */

interface ScrollableToTop {
    /**
     * Called to bring the implementer's scrollable content back to its top.
     */
    fun scrollToTop()
}
