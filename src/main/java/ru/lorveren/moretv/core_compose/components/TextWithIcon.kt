/*
 * Lays out an optional tinted icon followed by text in the Montserrat font, in a start-aligned row
 * that fills the available width. The icon appears only when a painter is passed, and the gap
 * after it only when the text is non-empty. A preview shows it with a play icon and a long
 * wrapping text.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3

/**
 * textSize, fontWeight and text have no defaults and must always be passed. iconHeight fixes only
 * the icon's height.
 */
@Composable
fun TextWithIcon(
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconHeight: Dp = 24.dp,
    iconColor: Color = white0,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    space: Dp = 8.dp,
    textColor: Color = white0,
    letterSpacing: TextUnit = 0.43.sp
){
    // fillMaxWidth is applied after the caller's modifier, so the row takes the full width that
    // modifier leaves. Top alignment keeps the icon level with the first line when the text wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        icon?.let{
            Icon(
                icon,
                contentDescription = "",
                modifier = Modifier
                    .height(iconHeight),
                tint = iconColor
            )
            // With empty text the spacer is skipped, so an icon-only row has no trailing gap.
            // Without an icon, no spacer is drawn at all.
            if(text.isNotEmpty())
                Spacer(Modifier.width(space))
        }
        Text(
            text = text ,
            color = textColor,
            fontSize = textSize,
            fontWeight = fontWeight,
            fontFamily = montserrat,
            letterSpacing = letterSpacing
        )
    }
}

@Preview
@Composable
fun TextWithIconPreview(){
    TextWithIcon(
        icon = rememberVectorPainter(Icons.Default.PlayArrow),
        iconHeight = 24.dp,
        iconColor = white3,
        textSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        text = "Самый лучший текст, заходил вчера. Ночью ехать лень, пробыл до утра. Но пришла пора, и собрался в путь. Ну и ладно, будь!",
        space = 8.dp,
        textColor = white3,
        letterSpacing = 0.43.sp
    )
}
