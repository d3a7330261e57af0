package ru.lorveren.moretv.tvscreen.presentation.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.montserrat

/**
 * Tab title text in the style of [TabTitle]; the colour comes from the enclosing Tab.
 */
@Composable
fun BodyProminent(text: String) {
    Text(
        text = text,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = montserrat,
        letterSpacing = .43.sp
    )
}
