/*
 * Models a load outcome: Loading while fetching, Success carrying the project list, or Error
 * without detail. Loading and Error are single shared objects.
 */
package ru.lorveren.moretv.luckywidget.ui

import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

internal sealed class LuckyWidgetState {
    data class Success(val result: List<WidgetRandomProject>) : LuckyWidgetState()
    object Loading : LuckyWidgetState()
    object Error : LuckyWidgetState()
}
