/*
 * Domain data-source implementation that forwards a URL straight to the Retrofit download call and
 * returns its streamed body unchanged.
 */
package ru.lorveren.moretv.onboardning.data.dataSource

import okhttp3.ResponseBody
import ru.lorveren.moretv.onboardning.data.api.OnBoardingVideoApi
import ru.lorveren.moretv.onboardning.domain.dataSource.OnBoardingGetVideoDataSource

class OnBoardingGetVideoDataSourceImpl(
    private val api: OnBoardingVideoApi,
) : OnBoardingGetVideoDataSource {
    override suspend fun invoke(url: String): ResponseBody = api.downloadVideoFile(url)
}
