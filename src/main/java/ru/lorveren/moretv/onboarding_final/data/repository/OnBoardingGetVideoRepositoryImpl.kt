/*
 * Meets the domain download contract by passing the URL to the data source and returning the
 * streamed body, which the caller must read and close.
 */
package ru.lorveren.moretv.onboarding_final.data.repository

import okhttp3.ResponseBody
import ru.lorveren.moretv.onboarding_final.data.dataSource.OnBoardingGetVideoDataSource
import ru.lorveren.moretv.onboarding_final.domain.OnBoardingGetVideoRepository

class OnBoardingGetVideoRepositoryImpl(private val dataSource: OnBoardingGetVideoDataSource) :
    OnBoardingGetVideoRepository {

    override suspend fun downloadVideoFile(url: String): ResponseBody = dataSource.invoke(url)
}
