/*
 * Fetches a video from a URL as a raw OkHttp response body.
 */
package ru.lorveren.moretv.onboarding_final.domain

import okhttp3.ResponseBody

internal interface OnBoardingGetVideoRepository {
    suspend fun downloadVideoFile(url: String): ResponseBody
}
