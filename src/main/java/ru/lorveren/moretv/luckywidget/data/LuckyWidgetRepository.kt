/*
 * Suspending source of random widget projects that hides how they are fetched.
 */
package ru.lorveren.moretv.luckywidget.data

import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

interface LuckyWidgetRepository {
    suspend fun getProjects(): List<WidgetRandomProject>
}
