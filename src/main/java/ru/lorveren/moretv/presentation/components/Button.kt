/*
 * Draws a tappable rounded rectangle filled with a caller-given colour, with its label centred,
 * upper-cased and set in 12 sp bold Montserrat. A preview shows one sample at a fixed size.
 */
package ru.lorveren.moretv.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.feature.usersAlarm.mobile.R

@Composable
fun Button(
    text: String,
    textColor: Color,
    buttonColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier is applied first, so any size it sets bounds both the 12 dp rounded
    // fill and the click area. Without a size, the Box wraps the text and the button is only as
    // large as its label.
    Box(
        modifier = modifier
            .background(
                color = buttonColor,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Text is upper-cased here, so callers pass normal case. The font family holds only the
        // bold face, which matches the bold weight requested.
        Text(
            text = text.uppercase(),
            color = textColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.montserrat_bold,
                    weight = FontWeight.Bold
                )
            )
        )
    }
}


/**
 * Renders white text on orange in a 216 by 54 dp frame, with an empty click handler.
 */
@Preview
@Composable
private fun PreviewButton() {
    Button(
        text = "Перейти на Wink",
        textColor = Color(0xFFFFFFFF),
        buttonColor = Color(0xFFFF9800),
        modifier = Modifier
            .width(216.dp)
            .height(54.dp),
        {
            // nothing to do in preview
        }
    )
}
