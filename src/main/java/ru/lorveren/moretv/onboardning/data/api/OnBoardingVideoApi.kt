/*
 * Retrofit endpoint that fetches a file from a caller-supplied full URL as an unbuffered streamed
 * body.
 */
package ru.lorveren.moretv.onboardning.data.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface OnBoardingVideoApi {
    @Streaming
    @GET
    suspend fun downloadVideoFile(@Url url: String): ResponseBody
}
