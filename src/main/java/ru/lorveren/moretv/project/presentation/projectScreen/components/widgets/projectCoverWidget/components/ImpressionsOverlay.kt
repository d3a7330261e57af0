/*
 * Shows a full-screen dimmed backdrop that fades in and out with the shared active flag, and hosts
 * the impression widget in a tablet or mobile layout. Every click on the backdrop, like, dislike
 * or cross goes through hideWithAnimation. It sets active to false so AnimatedVisibility fades
 * out, and calls the caller's handler only after the same delay. The caller owns active and sets
 * it to true to show the overlay.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.extensions.noRippleClickable
import ru.lorveren.moretv.core_compose.ui.theme.blackTransparent90
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData

/**
 * Milliseconds used both as the fade tween length and as the wait before a handler runs, so the
 * handler fires just as the fade-out ends.
 */
val IMPRESSION_OVERLAY_ANIMATION_DELAY = 300

/**
 * Компонент для отображения анимированного полупрозрачного фона экрана с виджетом впечатлений.
 *
 * @param modifier [Modifier]
 * @param active поток, указывающий активен ли фон виджета.
 * @param onOutsideClick обработчик клика, происходящий вне области виджета.
 */
@Composable
fun ImpressionsOverlay(
    modifier: Modifier = Modifier,
    impression: Impression,
    saleData: SaleData,
    active: MutableStateFlow<Boolean>,
    playButtonVisible: Boolean,
    onOutsideClick: () -> Unit,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onCrossClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The overlay reacts to writes from anywhere, so external code setting active also shows or
    // hides it, with the same fade.
    val visible = active.collectAsState()

    // Hides the overlay, waits for the fade-out to finish, then runs the action
    fun hideWithAnimation(action: () -> Unit) {
        // Once hiding has started, further clicks during the fade are ignored, so each showing
        // triggers at most one handler.
        if (!active.value) return
        active.value = false
        // The scope comes from rememberCoroutineScope, so if ImpressionsOverlay leaves composition
        // before the delay ends, the handler is cancelled and never runs.
        coroutineScope.launch {
            delay(IMPRESSION_OVERLAY_ANIMATION_DELAY.toLong())
            action()
        }
    }

    AnimatedVisibility(
        visible = visible.value,
        enter = fadeIn(tween(IMPRESSION_OVERLAY_ANIMATION_DELAY)),
        exit = fadeOut(tween(IMPRESSION_OVERLAY_ANIMATION_DELAY)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(blackTransparent90)
                .noRippleClickable { hideWithAnimation(onOutsideClick) },
        ) {
            // Only the tablet layout receives playButtonVisible, and only the mobile layout
            // receives saleData.
            if (isTablet()) {
                ImpressionsOverlayTablet(
                    impression = impression,
                    playButtonVisible = playButtonVisible,
                    onLikeClick = { hideWithAnimation(onLikeClick) },
                    onDislikeClick = { hideWithAnimation(onDislikeClick) },
                    onCrossClick = { hideWithAnimation(onCrossClick) }
                )
            } else {
                ImpressionsOverlayMobile(
                    impression = impression,
                    saleData = saleData,
                    onLikeClick = { hideWithAnimation(onLikeClick) },
                    onDislikeClick = { hideWithAnimation(onDislikeClick) },
                    onCrossClick = { hideWithAnimation(onCrossClick) }
                )
            }
        }
    }
}

@Preview
@Composable
private fun ImpressionsOverlayPreview() {
    // Starting with active true makes the overlay visible in the preview without an enter
    // animation trigger.
    ImpressionsOverlay(
        impression = Impression.Like,
        saleData = SaleData.Unavailable,
        active = MutableStateFlow(true),
        playButtonVisible = true,
        onOutsideClick = {},
        onLikeClick = {},
        onDislikeClick = {},
        onCrossClick = {}
    )
}
