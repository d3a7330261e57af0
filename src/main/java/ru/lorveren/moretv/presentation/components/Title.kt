/*
 * Renders heading text in Montserrat Bold with a caller-chosen color and size, cutting anything
 * past maxLines (two by default) with an ellipsis and aligning to the start unless told otherwise.
 */
package ru.lorveren.moretv.presentation.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import ru.lorveren.moretv.feature.usersAlarm.mobile.R

/**
 * The bold weight is set both on the font entry and on the Text, so the two stay matched; fontSize
 * has no default and must always be given.
 */
@Composable
fun Title(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    maxLines: Int = 2,
    textAlign: TextAlign = TextAlign.Start
) = Text(
    text = text,
    color = textColor,
    fontSize = fontSize,
    fontFamily = FontFamily(Font(R.font.montserrat_bold, FontWeight.Bold)),
    fontWeight = FontWeight.Bold,
    modifier = modifier,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    textAlign = textAlign
)
