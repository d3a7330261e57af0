/*
 * Lays out a project's rating, country, genre, year and minimum age left to right in one
 * vertically centred row, passing each value with an 8 dp spacer block to ProjectRating or
 * ProjectInfoText.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectDescriptionWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.project.domain.model.ProjectDescriptionData

@Composable
fun DescriptionTags(
    data: ProjectDescriptionData,
) {
    // The Kinopoisk rating takes precedence; the IMDB rating is used only when the Kinopoisk one
    // is null, and the result is null if both are.
    val rating = data.ratingKinopoisk ?: data.ratingIMDB

    Row(
        modifier = Modifier.padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The call order inside the Row fixes the on-screen order: rating first, then the four
        // info texts.
        ProjectRating(
            rating = rating
        ) {
            Spacer(Modifier.width(8.dp))
        }

        ProjectInfoText(
            text = data.country
        ) {
            Spacer(Modifier.width(8.dp))
        }

        ProjectInfoText(
            text = data.genre
        ) {
            Spacer(Modifier.width(8.dp))
        }

        ProjectInfoText(
            text = data.year
        ) {
            Spacer(Modifier.width(8.dp))
        }

        ProjectInfoText(
            text = data.minAge
        ) {
            Spacer(Modifier.width(8.dp))
        }
    }
}
