/*
 * Retrofit declaration of one suspending GET request that returns random widget projects wrapped
 * in a DataResponse.
 */
package ru.lorveren.moretv.luckywidget.data.remote

import retrofit2.http.GET
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.luckywidget.data.remote.response.WidgetRandomProject

interface LuckyWidgetApiInterface {
    @GET("v1/app/WidgetRandomProjects")
    suspend fun getWidgetRandomProjects(): DataResponse<List<WidgetRandomProject>>
}
