/*
 * Shows a rating as a small rounded badge with one decimal place, green above 6.5 and grey
 * otherwise, followed by the caller's spacer.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import ru.lorveren.moretv.core_compose.ui.theme.darkGreen
import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
internal fun ProjectRating(
    modifier: Modifier = Modifier,
    rating: Double? = null,
    showSpacer: @Composable () -> Unit = {}
) {
    // A missing or zero rating is not shown
    if (rating == null || rating == 0.0) return

    Text(
        text = "%.1f".format(Locale.ROOT, rating),
        modifier = modifier
            .background(
                shape = RoundedCornerShape(6.dp),
                color = if (rating > 6.5) darkGreen else grey1
            )
            .padding(horizontal = 6.dp, vertical = 1.dp),
        color = white0,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = montserrat,
        textAlign = TextAlign.Center
    )

    showSpacer()
}
