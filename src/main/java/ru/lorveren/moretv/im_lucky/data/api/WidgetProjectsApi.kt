/*
 * Declares the Retrofit suspending GET that returns the widget's project list inside the shared
 * DataResponse envelope.
 */
package ru.lorveren.moretv.im_lucky.data.api

import retrofit2.http.GET
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.im_lucky.data.models.WidgetProjectsResponse

interface WidgetProjectsApi {
    @GET("/v4/app/WidgetProjects/767")
    suspend fun getWidgetProjects(): DataResponse<WidgetProjectsResponse>
}
