/*
 * Draws one settings row as a rounded gradient card holding an icon, a one-line title and a
 * switch, with an optional caption beneath the card. The helper's state supplies both the pressed
 * color of a full-size background layer and the click handling on that layer. The same onClick
 * reaches both the row and the switch, so the caller flips its own setting and passes the new
 * value back in as enabled.
 */
package ru.lorveren.moretv.continuewatching.presentation.settingsScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.continuewatching.R
import ru.lorveren.moretv.core_compose.components.MoreSwitch
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white2
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple

/**
 * The enabled flag only sets the switch position; it does not turn off clicks on the row, which
 * call onClick in either state.
 */
@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: Painter,
    enabled: Boolean,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    // Supplies the pressed-state background color and the clickable modifier for the row
    val state = clickableColorModifierRipple(activeColor = transparent, onClick = onClick)
    // The outer Column places the subtitle below the card, outside its gradient and rounded
    // corners.
    Column {
        // The caller's modifier sizes the whole card. The 8dp vertical padding sits inside the
        // gradient, so the card is 49 + 8 + 8 = 65dp tall.
        Column(
            modifier
                .background(Brush.linearGradient(listOf(darkL1, darkL2)), shape = RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .padding(vertical = 8.dp)
        ) {
            // The Box stacks its children, so the later Row is drawn over the clickable layer
            // while that layer fills the same 49dp area.
            Box(Modifier.height(49.dp)) {
                // This layer carries the press color and the click handling. The Row on top has no
                // click handler except the switch.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(state.color, RoundedCornerShape(16.dp))
                        .clip(RoundedCornerShape(16.dp))
                        .then(state.clickableModifier)
                )
                Row(
                    Modifier
                        .fillMaxSize()
                ) {
                    // Color.Unspecified draws the painter in its own colors, without tinting it.
                    Icon(
                        painter = icon,
                        contentDescription = "Setting item icon",
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(start = 16.dp)
                            .size(24.dp),
                        tint = Color.Unspecified,
                    )
                    // With weight(1f) the title takes the space left after the icon and the
                    // switch. Long titles are cut to one line with an ellipsis, so the switch
                    // keeps its place at the end.
                    Text(
                        text = title,
                        color = white2,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The onSwitch callback is given the same handler as the row, so toggling here
                    // has the same effect as tapping the row.
                    MoreSwitch(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .align(Alignment.CenterVertically),
                        switchOn = enabled,
                        onSwitch = onClick,
                    )
                }
            }
        }
        // When subtitle is null, neither the spacer nor the caption is emitted.
        if (subtitle != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = subtitle,
                fontFamily = montserrat,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                color = white3,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
}

@Preview
@Composable
fun SettingItemPreview() {
    // The long title and subtitle show how the one-line ellipsis and the wrapping caption look in
    // the preview.
    SettingItem(
        title = "Настройка длинный текст на много строк",
        icon = painterResource(R.drawable.ic_rotation),
        enabled = true,
        subtitle = "Описание настройки в несколько очень длинных строк"
    ) {
    }
}
