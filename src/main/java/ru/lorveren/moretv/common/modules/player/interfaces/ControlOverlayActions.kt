package ru.lorveren.moretv.common.modules.player.interfaces

/**
 * Actions of the player control overlay, including the BUFFERING state.
 */
enum class ControlOverlayActions {
    PLAY, // Проиграть
    PAUSE, // Пауза
    PREVIOUS_ITEM, // Предыдущий файл
    NEXT_ITEM, // Следующий файл плейлиста
    REPLAY, // Повтор с начала
    BUFFERING // Буфферизация
}
