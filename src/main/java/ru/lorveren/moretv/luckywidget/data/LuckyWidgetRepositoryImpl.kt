/*
 * Fetches random widget projects through the API and unwraps the response into a plain list.
 */
package ru.lorveren.moretv.luckywidget.data

import ru.lorveren.moretv.luckywidget.data.remote.LuckyWidgetApiInterface
import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

class LuckyWidgetRepositoryImpl(private val api: LuckyWidgetApiInterface) : LuckyWidgetRepository {
    /**
     * A null data field becomes an empty list; errors from the request are not caught here.
     */
    override suspend fun getProjects(): List<WidgetRandomProject> = api.getWidgetRandomProjects().data.orEmpty()
}
