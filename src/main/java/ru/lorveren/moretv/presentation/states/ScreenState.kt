package ru.lorveren.moretv.presentation.states

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.lorveren.more.tv.project_card.data.models.CardProjectData

/**
 * Состояния экрана избранного
 */
sealed interface ScreenState: Parcelable {

    /**
     * Загрузка
     *
     * @see [ScreenState]
     */
    @Parcelize
    object Loading: ScreenState

    /**
     * В списке избранного нет проектов
     *
     * @see [ScreenState]
     */
    @Parcelize
    object IsEmptyFavorites: ScreenState

    /**
     * В списке избранного есть проекты
     *
     * @param list список проектов, добавленных в избранное
     *
     * @see [ScreenState]
     */
    @Parcelize
    data class IsNotEmptyFavorites(val list: List<CardProjectData>): ScreenState

}
