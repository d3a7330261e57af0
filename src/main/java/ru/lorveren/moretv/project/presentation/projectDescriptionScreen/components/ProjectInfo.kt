/*
 * Renders a project's metadata as centered rows of small text tags: an optional colored rating,
 * then year, genre, country, season count, subscription type and age limit. ProjectInfo picks the
 * layout from isTablet(), using one row on tablets and two rows otherwise, with country ending the
 * first row. ProjectTag draws each value, skips nulls and adds a 13 dp gap after it unless told
 * not to. ProjectTagRating prefers the Kinopoisk rating and falls back to IMDB. The last tag in
 * each row passes showSpacer = false so no trailing gap is left.
 */
package ru.lorveren.moretv.project.presentation.projectDescriptionScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core.R
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.green0
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import java.util.Locale

@Composable
fun ProjectInfo(
    modifier: Modifier = Modifier,
    ratingIMDB: Double? = null,
    ratingKinopoisk: Double? = null,
    year: String? = null,
    genre: String? = null,
    country: String? = null,
    minAge: String = "",
    seasonsCount: Int = 0,
    subscriptionType: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (isTablet()) {
            true -> {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The elvis falls back only on null, so a Kinopoisk rating of exactly 0.0
                    // hides the rating tag even when IMDB has a value.
                    val rating = ratingKinopoisk ?: ratingIMDB

                    if (rating != null && rating != 0.0) {
                        ProjectTagRating(
                            ratingKinopoisk,
                            ratingIMDB
                        )
                    }

                    ProjectTag(year)

                    ProjectTag(genre)

                    ProjectTag(country)

                    // The count is prefixed to the localized plural word. For example, 3 gives "3
                    // " followed by the plural form chosen for 3. Zero or a negative count yields
                    // null, so the tag is omitted.
                    val seasons = if (seasonsCount > 0) {
                        "$seasonsCount ${pluralStringResource(R.plurals.seasons, seasonsCount)}"
                    } else {
                        null
                    }
                    ProjectTag(seasons)

                    ProjectTag(subscriptionType)

                    // minAge is non-null, so this tag is always drawn, even when its text is
                    // empty.
                    ProjectTag(minAge, showSpacer = false)
                }
            }
            false -> {
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val rating = ratingKinopoisk ?: ratingIMDB

                    if (rating != null && rating != 0.0) {
                        ProjectTagRating(
                            ratingKinopoisk,
                            ratingIMDB
                        )
                    }

                    ProjectTag(year)

                    ProjectTag(genre)

                    ProjectTag(country, showSpacer = false)
                }

                // On phones the season, subscription and age tags wrap onto this second centered
                // row.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val seasons = if (seasonsCount > 0) {
                        "$seasonsCount ${pluralStringResource(R.plurals.seasons, seasonsCount)}"
                    } else {
                        null
                    }
                    ProjectTag(seasons)

                    ProjectTag(subscriptionType)

                    ProjectTag(minAge, showSpacer = false)
                }
            }
        }
    }
}

@Composable
private fun ProjectTagRating(
    ratingKinopoisk: Double?,
    ratingIMDB: Double?
) {
    // This repeats the caller's choice of rating, so callers need no other guard beyond their zero
    // check.
    val rate = ratingKinopoisk ?: ratingIMDB

    rate?.let {
        // The comparison is strict. A rating of 7.0 is shown in green, while exactly 6.5 stays
        // white.
        val color = if (it > 6.5) {
            green0.copy(alpha = RATING_ALPHA)
        } else {
            white0.copy(alpha = RATING_ALPHA)
        }
        Text(
            text = String.format(Locale.ROOT, "%.1f", it),
            color = color,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = styreneA,
            letterSpacing = (-0.25).sp,
            textAlign = TextAlign.Center
        )
        // The rating always gets a trailing gap because it is never the last item in its row.
        Spacer(modifier = Modifier.width(13.dp))
    }
}

@Composable
private fun ProjectTag(
    text: String? = null,
    showSpacer: Boolean = true
) {
    // A null value draws nothing, and no spacer either, so later tags close up with no gap left
    // behind.
    text?.let {
        Text(
            text = text,
            color = grey4,
            fontSize = 14.sp,
            fontFamily = styreneA,
            letterSpacing = (-0.25).sp,
            textAlign = TextAlign.Center
        )
        if (showSpacer) Spacer(modifier = Modifier.width(13.dp))
    }
}

private const val RATING_ALPHA = 0.75f
