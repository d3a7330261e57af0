/*
 * Renders one schedule row for a TV program event: a start-time column, a title and description
 * column and, while the event is on air, an on-air badge and a thin progress bar along the bottom.
 * Two remembered states drive the row: whether the event is playing now and how far through it is.
 * Both come from item.current through isPlayingNow and calculateProgressToFloat. An effect keyed
 * on item.current recomputes them whenever a different event is passed in.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.github.debop.kodatimes.toDateTime

import kotlinx.coroutines.delay

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import ru.lorveren.moretv.common.extensions.calculateProgressToFloat
import ru.lorveren.moretv.common.extensions.isPlayingNow
import ru.lorveren.moretv.common.models.GalleryImage
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.models.ScheduleEventProject
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.tvscreen.R
import ru.lorveren.moretv.tvscreen.presentation.model.TvProgramItem

@Composable
fun TvProgramEventPlaceholder(item: TvProgramItem.Event) {
    // Starts false, so the first frame draws the row as not on air. The effect below sets the real
    // value after composition, and only then do the badge, the centered time and the progress bar
    // appear.
    val playingNowState = remember { mutableStateOf(false) }
    // Seeded at first composition so the bar has a value before the effect runs. Because remember
    // has no key, a new item.current does not reseed it; only the effect below updates it.
    val progressState =
        remember {
            mutableStateOf(if (item.current.isPlayingNow()) item.current.calculateProgressToFloat() else 0f)
        }
    // Created again on every recomposition. It prints the begin date as 24-hour hours and minutes,
    // for example 21:05.
    val formatter = DateTimeFormat.forPattern("HH:mm")
    // Restarts when another event is passed in, cancelling any pending delay. If the event is not
    // playing, the progress keeps its earlier value, but the bar is hidden.
    LaunchedEffect(item.current) {
        playingNowState.value = item.current.isPlayingNow()
        if (playingNowState.value) {
            // Refresh the progress once shortly after the event is shown
            delay(300L)
            // Computed only this once per effect run; nothing later in this function advances the
            // bar while the row stays composed.
            progressState.value = item.current.calculateProgressToFloat()
        }
    }
    // Fixed 60 dp height. The row is placed at top-start, and the progress bar is overlaid at
    // bottom-center of the same box.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(60.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 44 dp wide plus 12 dp padding on each side. When on air, the time and badge are
            // centered vertically as a pair; otherwise the time sits at the top.
            Column(
                modifier =
                    Modifier
                        .padding(12.dp)
                        .fillMaxHeight()
                        .width(44.dp),
                verticalArrangement = if (playingNowState.value) Arrangement.Center else Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Events that are not on air show their time dimmed to 40% alpha.
                Text(
                    text = formatter.print(item.current.beginDate.toDateTime()),
                    modifier = Modifier,
                    color = if (playingNowState.value) white0 else white0.copy(alpha = 0.4f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    letterSpacing = (-0.07).sp,
                    textAlign = TextAlign.Center,
                )

                // The 5 dp gap is kept even when no badge follows, so the time sits in the same
                // place at the top.
                Spacer(Modifier.height(5.dp))

                // The badge text comes from a string resource, upper-cased at render time.
                if (playingNowState.value) {
                    Text(
                        text = stringResource(R.string.tv_program_item_on_air).uppercase(),
                        modifier =
                            Modifier
                                .background(grey0, RoundedCornerShape(2.dp))
                                .padding(start = 4.dp, top = 2.dp, end = 4.dp, bottom = 3.dp),
                        color = white1,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // fillMaxSize takes the width left after the time column and the full box height, so
            // title and description are centered vertically.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Limited to one line with an ellipsis; the 12 dp end padding keeps the text off
                // the right edge.
                Text(
                    text = item.current.project.title,
                    modifier = Modifier.padding(end = 12.dp),
                    color = white0,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.height(4.dp))
                // Same single-line ellipsis rule as the title, in a smaller, greyer style.
                Text(
                    text = item.current.project.description,
                    modifier = Modifier.padding(end = 12.dp),
                    color = grey2,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        // Shown only while playing: 1 dp tall, inset 12 dp on each side, and filled to
        // progressState.
        if (playingNowState.value) {
            LinearProgressIndicator(
                progress = progressState.value,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .height(1.dp),
                color = grey1,
                backgroundColor = darkL1,
            )
        }
    }
}

@Preview
@Composable
fun TvProgramEventPlaceholderPreview() {
    // The event spans ten minutes centered on the moment the preview is built. Nulls and an empty
    // gallery fill the unused fields, and the long title and description exercise the ellipsis.
    TvProgramEventPlaceholder(
        TvProgramItem.Event(
            null,
            ScheduleEvent(
                DateTime().minusMinutes(5).toDate(),
                DateTime().plusMinutes(5).toDate(),
                ScheduleEventProject(
                    null,
                    "Don't stop me now! I'm having such a good time, I'm having a ball",
                    "Don't stop me now! If you wanna have a good time, just give me a call",
                    null,
                    null,
                    emptyList<GalleryImage>(),
                    null,
                ),
            ),
            TvProgramItem.Event.DisplayCondition.Footer,
        ),
    )
}
