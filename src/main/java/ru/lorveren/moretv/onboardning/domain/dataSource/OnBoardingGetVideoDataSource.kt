/*
 * Contract that loads a URL and returns its raw OkHttp response body.
 */
package ru.lorveren.moretv.onboardning.domain.dataSource

import okhttp3.ResponseBody

interface OnBoardingGetVideoDataSource {
    suspend operator fun invoke(url: String): ResponseBody
}
