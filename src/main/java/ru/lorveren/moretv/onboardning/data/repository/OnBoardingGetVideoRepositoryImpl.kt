/*
 * Repository implementation that passes a URL to the injected data source and returns its streamed
 * response body without further handling.
 */
package ru.lorveren.moretv.onboardning.data.repository

import okhttp3.ResponseBody
import ru.lorveren.moretv.onboardning.domain.dataSource.OnBoardingGetVideoDataSource
import ru.lorveren.moretv.onboardning.domain.repository.OnBoardingGetVideoRepository

class OnBoardingGetVideoRepositoryImpl(
    private val dataSource: OnBoardingGetVideoDataSource,
) : OnBoardingGetVideoRepository {

    override suspend fun invoke(url: String): ResponseBody = dataSource.invoke(url)
}
