/*
 * Renders a track card's text block: a white title line and, when the description is non-null, a
 * grey description cut to two lines with an ellipsis. The click handler is attached to the column
 * through modifyIf only when the description is non-blank, so a blank but non-null description
 * still renders its text while the column stays unclickable.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

@Composable
fun ProjectTrackCardDescription(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    onClick: () -> Unit
) {
    Column(
        // Only clickable when there is a description to show
        modifier = modifier.modifyIf(
            !description.isNullOrBlank(),
            remember<Modifier.() -> Modifier>(onClick) {
                { then(Modifier.clickable(onClick = { onClick() })) }
            }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = white0,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.25).sp
        )
        // This tests for null only, unlike the clickable condition, so "" or "  " still produce a
        // second Text.
        if (description != null) {
            Text(
                text = description,
                color = grey4,
                fontSize = 12.sp,
                fontFamily = styreneA,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Preview
@Composable
private fun ProjectTrackCardDescriptionPreview() {
    // The description here is non-blank, so the preview shows both Texts and takes the clickable
    // branch, with a no-op onClick.
    ProjectTrackCardDescription(
        title = "1 серия",
        description = "Описание серии в несколько строчек аолоащуаш оцйщуаш цощушцу",
        onClick = {}
    )
}
