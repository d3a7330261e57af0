package ru.lorveren.moretv.common.analytics.appmetrica.events

/**
 * Constant names are sent verbatim, so they keep lower case with underscores.
 */
enum class SkipRatingDialogAction {
    /**
     * Напомнить позже
     */
    later,
    /**
     * Не сейчас
     */
    not_now,
}
