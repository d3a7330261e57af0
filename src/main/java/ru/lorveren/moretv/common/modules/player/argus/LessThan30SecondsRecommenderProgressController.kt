package ru.lorveren.moretv.common.modules.player.argus

/**
 * Для видео меньше 30с отправляем только результат нажатия на автоплей и завершение просмотра
 */
class LessThan30SecondsRecommenderProgressController(
    underlyingController: RecommenderProgressController
) : RecommenderProgressController by underlyingController
