/*
 * Draws a round share button: a 60 dp circle holding a 24 dp icon, with a small centred caption
 * beneath it. The circle's fill and its click handling both come from one ClickableColorState,
 * built from the activated flag and onClick, so the colour shown and the click target stay tied
 * together. A private composable lays out sample buttons side by side.
 */
package ru.lorveren.moretv.project.presentation.sharing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.core_compose.ui.utils.ClickableColorState
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.project.R

@Composable
fun ShareButton(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    activated: Boolean = false,
    onClick: () -> Unit
) {
    // Background colour and click handling with a ripple; brighter while activated
    val clickableModifier: ClickableColorState = clickableColorModifierRipple(
        activeColor = (if (activated) white1 else grey0).copy(alpha = 0.4f),
        onClick = onClick
    )

    // Stacks the circle above the caption and centres both horizontally, so a caption wider than
    // 60 dp extends evenly on both sides.
    Column (
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier lands on this circle, not on the Column, so the caption is
        // unaffected by it. The background is painted with CircleShape, and clip comes before the
        // click modifier so that whatever the click modifier draws stays within the circle.
        Box(
            modifier = modifier
                .size(60.dp)
                .background(
                    clickableModifier.color,
                    CircleShape
                )
                .clip(CircleShape)
                .then(clickableModifier.clickableModifier)
        ) {
            Icon(
                painter = icon,
                contentDescription = "Icon",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = white0,
            )
        }
        // The caption sits 7 dp below the circle. Its lines are centred and 12 sp tall for 10 sp
        // text, which keeps wrapped captions compact.
        Text(
            text = text,
            modifier = Modifier
                .padding(top = 7.dp),
            color = white0,
            fontSize = 10.sp,
            fontFamily = styreneA,
            letterSpacing = (-0.18).sp,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp

        )
    }
}

@Composable
private fun ShareButtonPreview() {
    // Three buttons in a row, with only the middle one activated, so both colour states appear
    // side by side.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        ShareButton(
            icon = painterResource(R.drawable.ic_share_whatsapp),
            text = "Whatsapp",
            onClick = {}
        )
        ShareButton(
            icon = painterResource(R.drawable.ic_share_telegram),
            text = "Telegram",
            activated = true,
            onClick = {}
        )
        ShareButton(
            icon = painterResource(R.drawable.ic_share_vk),
            text = "VK",
            onClick = {}
        )

    }
}
