/*
 * Draws a 40dp circular icon whose tinted background and icon pulse and wiggle on a timer. Four
 * Animatables hold the icon tint, background alpha, background scale and icon rotation. One
 * LaunchedEffect drives them in a loop, and the Box reads their values, so each animation frame
 * redraws the icon. Each cycle waits two seconds, runs a grow-and-wiggle phase, then a shrink-back
 * phase that counts the cycle.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget.components

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.lorveren.moretv.continuewatching.R
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

/**
 * Sentinel meaning the pulse repeats with no limit; any other value is compared against the
 * completed-cycle count.
 */
private const val INFINITE_COUNT = -1

@Composable
fun AnimatedMiniWidgetIcon(
    modifier: Modifier = Modifier,
    backgroundColor: Color = transparent,
    painter: Painter,
    shouldAnimate: Boolean,
    animateCount: Int = INFINITE_COUNT,
    onClick: (() -> Unit)? = null
) {
    // Completed pulse cycles, counted at the end of each shrink phase; it is also an effect key,
    // so each increment relaunches the effect.
    var animatedTimes by remember {
        mutableStateOf(0)
    }

    // The background circle takes its color from this state; the click modifier is attached
    // further down only when onClick is non-null.
    val clickableColorState = clickableColorModifierRipple(
        activeColor = backgroundColor,
        onClick = onClick ?: {}
    )

    // Starting values are a grey tint, an invisible background at zero scale and no rotation.
    val iconColorAnimation = remember { Animatable(grey1) }
    val backgroundAlphaAnimation = remember { Animatable(0f) }
    val iconRotateAnimation = remember { Animatable(0f) }
    val backgroundScaleAnimation = remember { Animatable(0f) }

    // Turning shouldAnimate off, or reaching animateCount, ends the loop on its next check; with
    // animateCount 0 nothing ever runs.
    LaunchedEffect(shouldAnimate, animatedTimes) {
        // Repeats the pulse every 2 seconds until the requested count is reached
        while (shouldAnimate && (animateCount == INFINITE_COUNT || animatedTimes < animateCount)) {
            delay(2000)
            // coroutineScope waits for every child, so this phase lasts as long as its slowest
            // part: two wiggles of 175+175ms each take 700ms, longer than the 500ms
            // scale-up-then-settle to 0.9.
            coroutineScope {
                launch {
                    launch { backgroundAlphaAnimation.animateTo(1f, animationSpec = tween(200)) }
                    launch { iconColorAnimation.animateTo(white0, animationSpec = tween(300)) }
                    backgroundScaleAnimation.animateTo(1f, animationSpec = tween(300))
                    backgroundScaleAnimation.animateTo(0.9f, animationSpec = tween(200))
                }
                launch {
                    repeat(2) {
                        iconRotateAnimation.animateTo(-30f, animationSpec = tween(175))
                        iconRotateAnimation.animateTo(0f, animationSpec = tween(175))
                    }
                }
            }
            // Shrink phase: the background scales to 0 over 200+300ms, hiding it even though alpha
            // only drops to 0.3, which is where the next cycle's fade-in starts.
            coroutineScope {
                launch {
                    launch { backgroundAlphaAnimation.animateTo(0.3f, animationSpec = tween(300)) }
                    launch {
                        iconRotateAnimation.animateTo(-30f, animationSpec = tween(175))
                        iconRotateAnimation.animateTo(0f, animationSpec = tween(175))
                    }
                    launch { iconColorAnimation.animateTo(grey1, tween(300)) }
                    backgroundScaleAnimation.animateTo(1f, animationSpec = tween(200))
                    backgroundScaleAnimation.animateTo(0f, animationSpec = tween(300))
                    // Runs only after the scale reaches 0, so a cycle counts only when fully
                    // finished.
                    animatedTimes += 1
                }
            }
        }
    }

    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .modifyIf(onClick != null) {
                then(clickableColorState.clickableModifier)
            },
        contentAlignment = Alignment.Center
    ) {
        // Background circle behind the icon, scaled and faded by the animations.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scale(backgroundScaleAnimation.value)
                .alpha(backgroundAlphaAnimation.value)
                .background(clickableColorState.color, shape = CircleShape)
        )
        Icon(
            painter = painter,
            contentDescription = null,
            tint = iconColorAnimation.value,
            modifier = Modifier.rotate(iconRotateAnimation.value)
        )
    }
}

/**
 * Uses the default count, so the preview pulses without end.
 */
@Preview
@Composable
private fun AnimatedMiniWidgetIconPreview() {
    AnimatedMiniWidgetIcon(
        backgroundColor = blue1,
        painter = painterResource(id = R.drawable.ic_rotation),
        shouldAnimate = true
    )
}
