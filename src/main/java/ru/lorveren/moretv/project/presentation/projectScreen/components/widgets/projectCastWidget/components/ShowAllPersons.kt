/*
 * Draws a "show all persons" tile for the cast widget: a row with a translucent grey circle
 * holding a chevron icon, then a text label, with fixed spacers on each side. An optional click
 * handler is wrapped through clickableColorModifierRipple, and the resulting modifier is attached
 * only when a handler exists. A private preview shows the tile inside a box no wider than 300dp.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCastWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

@Composable
fun ShowAllPersons(
    onClick: (() -> Unit)? = null
) {
    // remember(onClick) keeps the same lambda across recompositions and rebuilds it only when
    // onClick changes; the safe call makes a null handler do nothing.
    val clickableColorState = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = remember(onClick) {
            { onClick?.invoke() }
        }
    )

    // The row is only clickable when a click handler is supplied
    val targetMod = Modifier
        .clip(RoundedCornerShape(14.dp))
        .modifyIf(onClick != null) {
            // The clickable modifier comes after clip, so anything it draws stays inside the 14dp
            // rounded corners.
            then(clickableColorState.clickableModifier)
        }

    Row(
        modifier = targetMod,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This 15dp spacer and the one at the end give the row equal side padding.
        Spacer(Modifier.width(15.dp))
        // The 80dp badge fills a circle with grey0 at half alpha and centres the 24dp icon.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(
                    color = grey0.copy(alpha = 0.5f),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon's contentDescription reuses the label's string resource.
            Icon(
                tint = white0,
                painter = painterResource(R.drawable.ic_chevron_right),
                contentDescription = stringResource(R.string.project_cast_show_all_persons),
                modifier = Modifier.size(24.dp)
            )
        }

        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.project_cast_show_all_persons),
            color = white0,
            fontSize = 12.sp,
            fontFamily = styreneA,
            letterSpacing = -0.21.sp
        )

        Spacer(Modifier.width(15.dp))
    }
}

@Preview
@Composable
private fun ShowAllPersonsPreview() = Box(
    Modifier.widthIn(min = 0.dp, max = 300.dp),
    contentAlignment = Alignment.TopStart
) {
    // The trailing lambda passes a non-null no-op handler, so the preview renders the clickable
    // variant.
    ShowAllPersons {}
}
