/*
 * Draws a 44 dp circular action button that shows either a tinted icon or a loading-dots
 * animation. clickableColorModifierRipple returns both the background colour and the click
 * modifier, and the Box applies them together. A preview shows the off, on and loading states side
 * by side.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.loadingAnimation.LoadingAnimationDots
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple

/**
 * Holds no state of its own. The caller owns turnedOn and isLoading and must change them in
 * response to onClick, since the button only reports clicks.
 */
@Composable
fun RoundActionButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    turnedOn: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
) {
    // Clicks are disabled while loading
    val colors = clickableColorModifierRipple(
        enabled = !isLoading,
        activeColor = darkL3,
        onClick = onClick
    )
    // The background is drawn with CircleShape, and the clip comes before the clickable modifier,
    // so press feedback stays inside the circle rather than the square bounds.
    Box(
        modifier = modifier
            .size(44.dp)
            .background(color = colors.color, shape = CircleShape)
            .clip(CircleShape)
            .then(colors.clickableModifier)
    ) {
        // While loading, the icon is replaced entirely, so turnedOn has no visible effect until
        // isLoading becomes false again.
        when (isLoading) {
            true -> LoadingAnimationDots(modifier = Modifier.align(Alignment.Center))
            false -> Icon(
                painter = icon,
                contentDescription = "Icon",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = when (turnedOn) {
                    true -> blue1
                    false -> white0
                }
            )
        }
    }
}

/**
 * Each button gets an empty onClick lambda; the third one shows the loading state, where its
 * turnedOn value does not show.
 */
@Preview
@Composable
private fun RoundActionButtonPreview() {
    Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        RoundActionButton(
            icon = painterResource(ru.lorveren.moretv.project.R.drawable.ic_p_favourite),
            turnedOn = false,
            isLoading = false
        ) {

        }
        RoundActionButton(
            icon = painterResource(ru.lorveren.moretv.project.R.drawable.ic_p_favourite),
            turnedOn = true,
            isLoading = false
        ) {

        }
        RoundActionButton(
            icon = painterResource(ru.lorveren.moretv.project.R.drawable.ic_p_favourite),
            turnedOn = false,
            isLoading = true
        ) {

        }
    }
}
