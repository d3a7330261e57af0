package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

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
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components.EllipsizedTextWithShowMore

/**
 * The project's text under the cover, cut to four lines with a show-more title; a tap anywhere on
 * it calls onClick. Phones show the brief when there is one, tablets the full description.
 */
@Composable
internal fun ProjectDescription(
    modifier: Modifier = Modifier,
    brief: String?,
    description: String?,
    onClick: () -> Unit
) {
    EllipsizedTextWithShowMore(
        modifier = modifier.noRippleClickable(onClick = onClick),
        style = TextStyle(
            color = Grey4,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Montserrat,
            letterSpacing = 1.sp,
            lineHeight = 19.sp,
        ),
        text = (if (brief?.isNotEmpty() == true && !isTablet()) brief else description) ?: "",
        maxLines = 4,
        showMoreText = stringResource(R.string.show_more),
        dotsText = stringResource(id = R.string.show_more_dots) + " ",
    )
}
