/*
 * Declares the Retrofit GET call for the counter data, sending service_group_id, which defaults to
 * 1.
 */
package ru.lorveren.moretv.common.analytics.dorrara.data.remote

import retrofit2.http.GET
import retrofit2.http.Query
import ru.lorveren.moretv.common.analytics.dorrara.data.remote.response.DorraraData

interface DorraraApiInterface {

    @GET("turms/dorrara/counter/app/watching")
    suspend fun getDorraraCounterWatching(
        @Query("service_group_id") serviceGroupId: Int = 1
    ): DorraraData
}
