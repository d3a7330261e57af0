/*
 * Retrofit endpoints for the tv screen: one returns all schedule events wrapped in an items
 * response, the other returns one channel's program.
 */
package ru.lorveren.moretv.tvscreen.data.api

import retrofit2.http.GET
import retrofit2.http.Query

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.tvscreen.data.model.response.ScheduleEventResponse

interface TvScreenApi {

	@GET("app/WidgetLifeStream/all")
	suspend fun getScheduleEvents(): DataResponse<ScheduleEventResponse>

	@GET("v2/app/schedule")
	suspend fun getTvProgramScheduleEvents(
		@Query("filter[channel]") channelId: Int
	): DataResponse<List<ScheduleEvent>>
}
