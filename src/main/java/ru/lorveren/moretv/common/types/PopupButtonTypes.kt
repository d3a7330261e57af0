package ru.lorveren.moretv.common.types

/**
 * Типы кнопок в попапе
 */
enum class PopupButtonTypes {
    /**
     * Entry order defines ordinal values, so reordering changes any ordinal-based mapping.
     */
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
