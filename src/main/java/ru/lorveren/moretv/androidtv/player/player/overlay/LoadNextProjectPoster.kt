/*
 * Suspends until the auto-switch controller's poster deferred completes. Then, on the main thread,
 * it sets the result as the next-project poster background and shows that view.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.player.controllers.AutoSwitchController
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

/**
 * Дожидается постера следующего проекта и показывает его в главном потоке
 */
internal suspend fun loadNextProjectPoster(autoSwitchController: AutoSwitchController, binding: FragmentVodOverlayBinding) {
    // With no deferred the value is null, so the view gets a null background and is still shown.
    autoSwitchController.posterDeferred?.await().let { nextProjectPoster ->
        withContext(Dispatchers.Main) {
            binding.nextProjectPoster.background = nextProjectPoster
            with(binding.nextProjectPoster) {
                setVisibleOrGone(true)
            }
        }
    }
}
