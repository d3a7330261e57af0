/*
 * Shows a half-transparent black full-screen overlay with impression content, fading it in and out
 * as the caller-owned `active` flow flips. Tapping outside, like, dislike or cross all dismiss it
 * through `hideWithAnimation`. That function sets `active` to false and runs the matching callback
 * after the fade-out time. Setting the flow back to true from outside shows the overlay again.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.impressionsOverlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import ru.lorveren.moretv.core_compose.extensions.noRippleClickable
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.impressionsOverlay.components.ImpressionsOverlayContent
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression

/**
 * Serves both as the fade duration in milliseconds and as the callback delay, so changing it keeps
 * the two in step.
 */
internal const val IMPRESSION_OVERLAY_ANIMATION_DELAY = 300

@Composable
internal fun ImpressionsOverlay(
    modifier: Modifier = Modifier,
    impression: Impression,
    hasAvod: Boolean,
    active: MutableStateFlow<Boolean>,
    onOutsideClick: () -> Unit,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onCrossClick: () -> Unit,
) {
    // This scope is remembered outside `AnimatedVisibility`, so a pending callback survives the
    // content fading away but is cancelled if `ImpressionsOverlay` itself leaves composition.
    val scope = rememberCoroutineScope()

    // Reads the flow as Compose state, so any write to `active` here or by the caller recomposes
    // and animates.
    AnimatedVisibility(
        active.collectAsState().value,
        enter = fadeIn(animationSpec = tween(IMPRESSION_OVERLAY_ANIMATION_DELAY)),
        exit = fadeOut(animationSpec = tween(IMPRESSION_OVERLAY_ANIMATION_DELAY)),
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(black.copy(alpha = 0.5f))
                .noRippleClickable { scope.hideWithAnimation(active, onOutsideClick) },
            contentAlignment = Alignment.TopStart,
        ) {
            ImpressionsOverlayContent(
                impression = impression,
                hasAvod = hasAvod,
                onLikeClick = { scope.hideWithAnimation(active, onLikeClick) },
                onDislikeClick = { scope.hideWithAnimation(active, onDislikeClick) },
                onCrossClick = { scope.hideWithAnimation(active, onCrossClick) },
            )
        }
    }
}

// Hides the overlay and runs the action once the fade-out animation has finished.
private fun CoroutineScope.hideWithAnimation(
    active: MutableStateFlow<Boolean>,
    action: () -> Unit,
) {
    // Only the first of several quick taps wins: after a like tap flips true to false, an outside
    // tap within the fade sees false and returns, so only `onLikeClick` runs.
    if (!active.compareAndSet(true, false)) return
    this.launch {
        // Waits the same 300 ms as the `tween`, so the action fires once the overlay has faded.
        delay(IMPRESSION_OVERLAY_ANIMATION_DELAY.toLong())
        action()
    }
}

/**
 * Starts with `active` true so the preview shows the overlay visible.
 */
@Preview
@Composable
private fun ImpressionsOverlayPreview() {
    ImpressionsOverlay(
        impression = Impression.Like,
        hasAvod = false,
        active = MutableStateFlow(true),
        onOutsideClick = {},
        onLikeClick = {},
        onDislikeClick = {},
        onCrossClick = {},
    )
}
