/*
 * Retrofit suspend endpoints for onboarding: a GET whose digest response comes wrapped in
 * DataResponse, and a POST that sends impressions and ignores the reply.
 */
package ru.lorveren.moretv.onboarding.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import ru.lorveren.moretv.data.model.remote.DataResponse
import ru.lorveren.moretv.onboarding.data.remote.request.AddLikeRequest
import ru.lorveren.moretv.onboarding.data.remote.response.ChooseProjectsResponse

interface OnBoardingApiInterface {

    @GET("v4/app/DigestProjects/1717")
    suspend fun getChooseProjects(): DataResponse<ChooseProjectsResponse>

    /**
     * Returns Unit, so no response body is read.
     */
    @POST("laurentia/v1/sync-impressions")
    suspend fun addLikeRequest(@Body request: AddLikeRequest)

}
