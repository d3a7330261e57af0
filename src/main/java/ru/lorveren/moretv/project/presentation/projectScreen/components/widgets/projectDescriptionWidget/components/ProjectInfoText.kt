/*
 * Renders optional centered, semibold white caption text in the Montserrat font, then calls the
 * caller's spacer slot after it.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun ProjectInfoText(
    modifier: Modifier = Modifier,
    text: String? = null,
    showSpacer: @Composable () -> Unit = {}
) {
    // Returning early also skips showSpacer, so the spacing the caller placed after this caption
    // disappears together with it.
    if (text == null) return

    Text(
        text = text,
        modifier = modifier,
        color = white0,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = montserrat,
        textAlign = TextAlign.Center
    )

    showSpacer()
}
