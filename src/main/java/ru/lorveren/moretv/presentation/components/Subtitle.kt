/*
 * Renders secondary text in Montserrat Regular with a caller-chosen color and size, cutting
 * anything past maxLines (three by default) with an ellipsis and aligning to the start unless told
 * otherwise.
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
 * fontSize has no default and sits after the defaulted modifier, so callers must always supply it,
 * usually by name.
 */
@Composable
fun Subtitle(
    text: String,
    textColor: Color,
    modifier: Modifier = Modifier,
    fontSize: TextUnit,
    maxLines: Int = 3,
    textAlign: TextAlign = TextAlign.Start
) = Text(
    text = text,
    fontSize = fontSize,
    color = textColor,
    fontFamily = FontFamily(Font(R.font.montserrat_regular, FontWeight.Normal)),
    modifier = modifier,
    fontWeight = FontWeight.Normal,
    overflow = TextOverflow.Ellipsis,
    maxLines = maxLines,
    textAlign = textAlign
)
