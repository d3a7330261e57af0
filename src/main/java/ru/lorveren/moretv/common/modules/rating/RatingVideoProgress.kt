package ru.lorveren.moretv.common.modules.rating

import pro.horovodovodo4ka.kodable.core.Kodable

/**
 *  Этот класс необходим для определения - какие видео просмотрел пользователь и предлагать оценить приложение
 *  @param trackId - Уникальный идентификатор видео
 *  @param is5PercentPlayed - Просмотрено 5% видео
 *  @param is95PercentPlayed - Просмотрено 95% видео
 *  @param is30SecondPlayed - Просмотрено 30 секунд видео
 */
@Kodable
data class RatingVideoProgress(
        val trackId: Int,
        val is5PercentPlayed: Boolean = false,
        val is95PercentPlayed: Boolean = false,
        val is30SecondPlayed: Boolean = false
)
