/*
 * Draws a fixed-height, black row for one project, with its poster card on the left and its tags
 * and description stacked on the right. Every value comes from the single ProjectDescriptionData
 * passed in. The poster can carry an announce badge built from the first publish date. The only
 * user action is a tap on the description, which is reported upward as OnDescriptionClick through
 * onUserAction.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.github.debop.kodatimes.asUtc
import com.github.debop.kodatimes.toDateTime
import ru.lorveren.more.tv.project_card.data.models.CardProjectData
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.more.tv.project_card.presentation.Anounce
import ru.lorveren.more.tv.project_card.presentation.CardProject
import ru.lorveren.moretv.common.extensions.monthAsText
import ru.lorveren.moretv.common.extensions.monthOfTheYearAsText
import ru.lorveren.moretv.common.extensions.timeOfDayAsText
import ru.lorveren.moretv.core.utils.parseIsoDate
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.ImageOrientation
import ru.lorveren.moretv.project.domain.model.ProjectDescriptionData
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components.Description
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components.DescriptionTags

/**
 * The caller's modifier is applied first, so the background and the 101.dp height set here come
 * after whatever the caller passes in.
 */
@Composable
fun ProjectDescriptionWidget(
    modifier: Modifier = Modifier,
    data: ProjectDescriptionData,
    onUserAction: (ProjectDescriptionWidgetController.ProjectDescriptionUserAction) -> Unit
) {
    // Remembered with no keys, so the same poster size instance is reused for the life of this
    // composition.
    val posterSize = remember { PosterSize(width = 69, height = 99) }
    Row(
        modifier = modifier
            .background(black)
            .height(101.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the project id and the poster gallery are passed to the card, and the other two
        // CardProjectData fields are null.
        CardProject(
            data = CardProjectData(data.projectId, null, data.posterGallery, null),
            posterSize = posterSize,
            announce = {
                val airTime = remember(data.firstPublishedAt) {
                    // Parsed again only when the publish date changes and read in UTC. If the
                    // date is missing or fails to parse, the lambda returns early and no announce
                    // is drawn.
                    data.firstPublishedAt
                        .parseIsoDate()
                        ?.toDateTime()
                        ?.asUtc()
                } ?: return@CardProject
                // With a set hour the announce shows month and time, otherwise day and month
                val day = remember(airTime) {
                    // Example: 14:30 UTC puts the month text in the day slot. Midnight on the 5th
                    // puts "5" there. Any time in the 00:xx hour counts as no set hour.
                    if (airTime.hourOfDay != 0) airTime.monthAsText else airTime.dayOfMonth.toString()
                }
                val month = remember(airTime) {
                    // Fills the second slot to match the day slot: the time of day in the first
                    // example, the month name in the second.
                    if (airTime.hourOfDay != 0) airTime.timeOfDayAsText else airTime.monthOfTheYearAsText
                }
                Anounce(
                    modifier = Modifier.aspectRatio(ImageOrientation.Vertical.aspectRatio),
                    day = day,
                    month = month
                )
            }

        )
        // The start padding keeps the text 16.dp away from the poster, and fillMaxSize lets the
        // column use the rest of the row's width and its 101.dp height.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DescriptionTags(data = data)
            // Keyed on onUserAction, so Description gets the same lambda on each recomposition
            // until the callback changes.
            val onDescriptionClick = remember(onUserAction) {
                {
                    onUserAction(ProjectDescriptionWidgetController.ProjectDescriptionUserAction.OnDescriptionClick)
                }
            }
            Description(
                data = data,
                onClick = onDescriptionClick
            )
        }
    }
}

@Preview
@Composable
private fun ProjectDescriptionWidgetPreview() {
    // Sample data and a no-op callback, for the IDE preview only.
    ProjectDescriptionWidget(
        data = ProjectDescriptionData(
            0,
            null,
            "2022",
            8.3,
            7.6,
            "Босния и Герцеговина",
            "Хоррор",
            "2022",
            "65+",
            "Lorem ipsum",
            "Lorem ipsum",
        ),
        onUserAction = {}
    )
}
