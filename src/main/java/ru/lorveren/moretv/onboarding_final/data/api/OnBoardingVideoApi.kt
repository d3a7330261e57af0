/*
 * Retrofit endpoint that streams a downloaded file from a full URL given on each call.
 */
package ru.lorveren.moretv.onboarding_final.data.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface OnBoardingVideoApi {
    @Streaming
    @GET
    suspend fun downloadVideoFile(@Url url: String): ResponseBody
}
