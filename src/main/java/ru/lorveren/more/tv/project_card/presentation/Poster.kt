/*
 * Shows an image loaded from a nullable URL with Coil's AsyncImage, cropped to fill its bounds and
 * clipped to 14dp rounded corners. A transparent-ripple clickable modifier is added only when an
 * onClick handler is passed, so the poster is inert without one.
 */
package ru.lorveren.more.tv.project_card.presentation

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

@Composable
fun PosterImage(
    modifier: Modifier,
    url: String?,
    onClick: (() -> Unit)? = null
) {
    // This is built on every composition, even when onClick is null. The modifyIf call below
    // decides whether it is attached.
    val clickableColorModifierRipple = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = {
            onClick?.invoke()
        },
    )
    AsyncImage(
        model = url,
        contentDescription = "",
        modifier = modifier
            .clip(CircleShape.copy(all = CornerSize(14.dp)))
            // The poster is only clickable when a click handler is given
            .modifyIf(onClick != null) {
                // It is appended after clip, so the ripple is drawn inside the rounded shape.
                this.then(
                    clickableColorModifierRipple.clickableModifier
                )
            },
        contentScale = ContentScale.Crop,
    )

}
