/*
 * Draws a 40 dp circular button that holds a grey-tinted icon and responds to clicks only when a
 * callback is supplied. One object from clickableColorModifierRipple supplies both the circle's
 * background color and the click modifier, which is chained on conditionally after the clip and
 * background.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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

import ru.lorveren.moretv.continuewatching.R
import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

@Composable
fun MiniWidgetIcon(
    modifier: Modifier = Modifier,
    painter: Painter,
    onClick: (() -> Unit)? = null,
) {
    // With no callback, onClick ?: {} hands the helper a no-op and its click modifier goes unused;
    // both colors are transparent, so the circle's background stays invisible.
    val clickableModifier = clickableColorModifierRipple(
        activeColor = transparent,
        rippleColor = transparent,
        onClick = onClick ?: {},
    )

    // The click handling is attached only when a click callback is given
    val modifierBox = modifier
        .size(40.dp)
        .clip(CircleShape)
        .background(clickableModifier.color, shape = CircleShape)
        .modifyIf(condition = onClick != null) { then(clickableModifier.clickableModifier) }

    Box(
        modifier = modifierBox,
        contentAlignment = Alignment.Center,
    ){
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // no label for it.
        Icon(
            painter = painter,
            contentDescription = null,
            tint = grey1,
        )
    }
}

@Composable
@Preview
private fun MiniWidgetIconPreview(){
    // No onClick is passed, so the preview shows the non-clickable form.
    MiniWidgetIcon(
        painter = painterResource(id = R.drawable.ic_miniwidget_close)
    )
}
