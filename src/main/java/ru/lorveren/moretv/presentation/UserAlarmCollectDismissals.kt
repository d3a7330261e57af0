/*
 * Maps each emission of the view model's dismiss flow to back navigation.
 */
package ru.lorveren.moretv.presentation

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Suspends until the flow completes or the calling coroutine is cancelled.
 */
internal suspend fun collectDismissals(
    viewModel: UserAlarmViewModel,
    hostBone: UserAlarmBone,
) = viewModel.onDismiss
    .onEach {
        onDismissGoBack(hostBone = hostBone)
    }.collect()
