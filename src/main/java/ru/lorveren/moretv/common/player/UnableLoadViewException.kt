package ru.lorveren.moretv.common.player

/**
 * The track's playlist could not be loaded from sirenaUrl and the service gave no error text.
 */
class UnableLoadViewException(sirenaUrl: String) : SirenaException(sirenaUrl, "Видео не загрузилось. Повтори попытку или попробуй позже.")
