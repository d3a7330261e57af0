/*
 * Fetches the body at a URL; callers invoke the repository like a function.
 */
package ru.lorveren.moretv.onboardning.domain.repository

import okhttp3.ResponseBody

interface OnBoardingGetVideoRepository {
    suspend operator fun invoke(url: String): ResponseBody
}
