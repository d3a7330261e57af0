/*
 * Only Done carries data, and either of its fields may be null, meaning that check produced
 * nothing to show.
 */
package ru.lorveren.moretv.androidtv.presentation

import ru.lorveren.moretv.common.models.MinPlatformVersion
import ru.lorveren.moretv.common.models.WinkBlockSettings

sealed class SplashViewState {
    object Pending : SplashViewState()
    object Loading : SplashViewState()
    data class Done(val minVersion: MinPlatformVersion?, val winkBlockSettings: WinkBlockSettings?) : SplashViewState()
}
