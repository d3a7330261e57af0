/*
 * Contract for the onboarding video: download it, check for and locate the stored file, and clear
 * its directory.
 */
package ru.lorveren.moretv.onboarding_final.domain

import android.net.Uri

internal interface OnBoardingGetVideoUseCase {
    suspend fun downloadVideo(url: String): Boolean
    suspend fun isVideoFile(): Boolean
    suspend fun getUriVideoFile(): Uri?
    suspend fun clearDir()
}
