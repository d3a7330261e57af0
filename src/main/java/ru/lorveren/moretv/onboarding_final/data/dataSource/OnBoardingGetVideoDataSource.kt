/*
 * Wraps the video API so that callers download a file by invoking the instance with a URL.
 */
package ru.lorveren.moretv.onboarding_final.data.dataSource

import okhttp3.ResponseBody
import ru.lorveren.moretv.onboarding_final.data.api.OnBoardingVideoApi

class OnBoardingGetVideoDataSource(private val api: OnBoardingVideoApi) {

    suspend operator fun invoke(url: String): ResponseBody = api.downloadVideoFile(url)
}
