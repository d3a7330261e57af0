/*
 * Shows a project's description as a text block limited to four lines, passing it to
 * EllipsizedTextWithShowMore with localized show-more and dots strings. The whole block is one tap
 * target that calls onClick.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.extensions.noRippleClickable
import ru.lorveren.moretv.core_compose.ui.theme.Grey4
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.domain.model.ProjectDescriptionData

/**
 * An empty or null brief counts as missing, so phones fall back to the full description. If that
 * is also null, an empty string is shown: a phone with brief "" and description null gets "".
 */
@Composable
fun Description(
    data: ProjectDescriptionData,
    onClick: () -> Unit
) {
    // The tap area comes from fillMaxSize, so it covers all the space the parent gives, not only
    // the text, and noRippleClickable means a tap shows no ripple.
    EllipsizedTextWithShowMore(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable(onClick = onClick),
        style = TextStyle(
            color = Grey4,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Montserrat,
            letterSpacing = 1.sp,
            lineHeight = 19.sp,
        ),
        // Phones show the brief when there is one; tablets always show the full description.
        text = (if (data.brief?.isNotEmpty() == true && !isTablet()) data.brief else data.description) ?: "",
        maxLines = 4,
        showMoreText = stringResource(R.string.show_more),
        dotsText = stringResource(id = R.string.show_more_dots) + " ",
    )
}
