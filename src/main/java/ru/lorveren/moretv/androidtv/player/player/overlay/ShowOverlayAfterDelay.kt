/*
 * Suspends for four seconds, then makes the overlay's root view visible.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.View

import kotlinx.coroutines.delay

import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

suspend fun BaseTvOverlay<*, *>.showOverlayAfterDelay(binding: FragmentVodOverlayBinding) {
    // If the coroutine is cancelled during the wait, the visibility change is skipped.
    delay(4000L)
    binding.root.visibility = View.VISIBLE
}
