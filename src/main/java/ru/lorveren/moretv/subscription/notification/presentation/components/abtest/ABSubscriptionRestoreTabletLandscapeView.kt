/*
 * Draws a 100dp-tall restore-subscription banner for tablets. A gradient strip holds the title, a
 * timer line with the joined project titles, a restore button and a close button. Up to three
 * overlapping circular posters are layered over its start side. Both buttons report through
 * onClickAction, one with RestoreAction and one with CloseAction. restorePending only puts the
 * restore button into its loading state. The text row and the poster stack share a 34dp top offset
 * and a 16dp start offset, so the text row's start padding is what keeps the text clear of the
 * stack.
 */
package ru.lorveren.moretv.subscription.notification.presentation.components.abtest

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Turquoise1
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.subscription.notification.R
import ru.lorveren.moretv.subscription.notification.domain.models.ProjectPoster
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction

/**
 * Stateless. Everything shown comes from widgetInfo and restorePending, and the caller's modifier
 * is chained before the fixed 100dp height on the outer Box.
 */
@Composable
fun ABSubscriptionRestoreTabletLandscapeView(
    modifier: Modifier = Modifier,
    widgetInfo: SubscriptionNotificationWidgetInfo,
    restorePending: Boolean,
    onClickAction: (SubscriptionWidgetClickAction) -> Unit
) {
    // getOrNull makes a list with fewer than three projects yield null for the missing slots, and
    // a null projects list makes all three null. Each null poster skips its image, and newPoster3
    // alone picks the text row's start padding: for example, two projects give 130dp, three give
    // 164dp.
    val newPoster1 = widgetInfo.projects?.getOrNull(0)?.poster
    val newPoster2 = widgetInfo.projects?.getOrNull(1)?.poster
    val newPoster3 = widgetInfo.projects?.getOrNull(2)?.poster
    // Null only when projects is null. An empty list gives an empty string, which is non-null, so
    // the dot separator and an empty text are still drawn.
    val projectTitles = widgetInfo.projects?.joinToString(", ") { it.title }
    // The two children overlap in this Box. The poster box is declared second, so it draws above
    // the gradient strip.
    Box(modifier = modifier.height(100.dp)) {
        // The background is applied before the padding, so the gradient also covers the 34dp top
        // band and the side gutters.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colorStops = arrayOf(
                            0f to Blue1,
                            1f to Turquoise1
                        )
                    ),
                )
                .padding(start = 16.dp, top = 34.dp, end = 16.dp, bottom = 10.dp),

            ) {
            // Leave room on the start side for the overlapping poster stack
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = if (newPoster3 != null) 164.dp else 130.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 1 and 0.5 split the width left after the start padding: the text column
                // takes two thirds and the button row one third.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = widgetInfo.title,
                        color = White0,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = montserrat,
                        lineHeight = 16.sp
                    )
                    // The timer icon and the remaining-time text sit on one line, with the project
                    // titles appended after them.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_timer),
                            contentDescription = null,
                            tint = White0.copy(alpha = 0.7f)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // A null text still leaves the icon in place with an empty label beside
                        // it.
                        Text(
                            text = widgetInfo.text ?: "",
                            color = White0,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = montserrat,
                            lineHeight = 20.sp
                        )
                        // The separator dot and the titles are added only when projectTitles is
                        // non-null.
                        projectTitles?.let {
                            Spacer(modifier = Modifier.width(4.dp))
                            // A Spacer used as a 6dp dot: it is clipped to a circle and then
                            // filled. The 2dp top padding shifts it down relative to the text
                            // baseline row.
                            Spacer(
                                modifier = Modifier
                                    .padding(top = 2.dp)
                                    .size(6.dp)
                                    .clip(CircleShape)
                                    .background(White0.copy(alpha = 0.7f))
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Limited to one line with an ellipsis, so a long comma-joined list is
                            // cut off instead of wrapping and pushing past the 100dp height.
                            Text(
                                text = it,
                                color = White0.copy(alpha = 0.7f),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = montserrat,
                                lineHeight = 20.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
                // Arrangement.End pushes the restore and close buttons to the end edge of this
                // row's share.
                Row(
                    modifier = Modifier.weight(.5f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // colorDefault has zero alpha, so only the 30% white border marks the button
                    // over the gradient. While restorePending is true the button shows its loading
                    // state; a click still maps to RestoreAction.
                    MoreButton(
                        modifier = Modifier
                            .width(191.dp)
                            .height(36.dp),
                        text = widgetInfo.buttonRestore,
                        fontWeight = FontWeight.SemiBold,
                        textSize = 11.sp,
                        radius = 12.dp,
                        fontFamily = montserrat,
                        borderColor = White0.copy(alpha = 0.3f),
                        rippleColor = White0.copy(alpha = 0.4f),
                        isLoading = restorePending,
                        colorDefault = White0.copy(alpha = 0f),
                        onClick = { onClickAction(SubscriptionWidgetClickAction.RestoreAction) }
                    )
                    // A 12dp gap separates the restore button from the close icon.
                    Spacer(modifier = Modifier.width(12.dp))
                    // Dismissal goes only through CloseAction. The widgetInfo.buttonClose text is
                    // never shown here.
                    IconButton(onClick = { onClickAction(SubscriptionWidgetClickAction.CloseAction) }) {
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null,
                            tint = White0.copy(alpha = 0.7f)
                        )
                    }
                }
            }
        }
        // The offsets match the gradient box's 34dp top and 16dp start padding, so the stack lines
        // up with the text row's origin. Spans: one poster is 68dp wide, two span 30 + 68 = 98dp,
        // and three span 60 + 68 = 128dp. That leaves gaps of 32dp (130 − 98) or 36dp (164 − 128)
        // before the text.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(top = 34.dp, start = 16.dp)
                .height(68.dp)
        ) {
            // The first poster has no start offset. It is drawn first, so the later posters cover
            // it where they overlap.
            newPoster1?.let {
                // The clip comes before the border and size, so the crop and the 2dp white ring
                // both follow the same 68dp circle.
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .clip(CircleShape)
                        .border(
                            width = 2.dp,
                            color = White0,
                            shape = CircleShape
                        )
                        .size(68.dp)
                )
            }
            // The 30dp start padding is applied before the clip, so only the 68dp image is
            // rounded. This poster overlaps the first by 38dp (68 − 30).
            newPoster2?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 30.dp)
                        .clip(CircleShape)
                        .border(
                            width = 2.dp,
                            color = White0,
                            shape = CircleShape
                        )
                        .size(68.dp)
                )
            }
            // Drawn last and on top. Its 60dp offset overlaps the second poster by 38dp, and its
            // presence is what selects the 164dp text padding.
            newPoster3?.let {
                AsyncImage(
                    model = it,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .padding(start = 60.dp)
                        .clip(CircleShape)
                        .border(
                            width = 2.dp,
                            color = White0,
                            shape = CircleShape
                        )
                        .size(68.dp)
                )
            }
        }

    }
}

@Preview
@Composable
private fun ABSubscriptionRestoreTabletPortraitView() {
    // Three projects make newPoster3 non-null, so this preview shows the 164dp padding branch with
    // all three poster slots laid out.
    ABSubscriptionRestoreTabletLandscapeView(modifier = Modifier.fillMaxWidth(),
        widgetInfo = SubscriptionNotificationWidgetInfo(
            isNew = true,
            title = "Возвращайся к просмотру любимых сериалов и фильмов на more",
            text = "Осталось 28 дней",
            projects = listOf(
                ProjectPoster(
                    title = "Трудные подростки",
                    poster = ""
                ),
                ProjectPoster(
                    title = "Великолепный век подростки",
                    poster = ""
                ),
                ProjectPoster(
                    title = "Ивановы-Ивановы",
                    poster = ""
                )
            ),
            buttonRestore = "Возобновить подписку",
            buttonClose = "Закрыть"
        ),
        restorePending = false,
        onClickAction = {})
}
