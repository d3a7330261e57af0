/*
 * Draws a fixed-height subscription-restore banner for tablet portrait layouts, built from the
 * data in SubscriptionNotificationWidgetInfo. An outer Box stacks two layers: a gradient panel
 * holding the title, the remaining-time line and the action buttons, and on top of it a strip of
 * up to three overlapping round poster images. The number of posters present sets how far the text
 * is pushed right, so the two layers stay aligned. Clicks are not handled here; they are passed to
 * the caller as RestoreAction or CloseAction through onClickAction.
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.turquoise1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.notification.R
import ru.lorveren.moretv.subscription.notification.domain.models.ProjectPoster
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction

/**
Нотиф на восстановление подписки
 * */
@Composable
fun ABSubscriptionRestoreTabletPortraitView(
    modifier: Modifier = Modifier,
    widgetInfo: SubscriptionNotificationWidgetInfo,
    restorePending: Boolean,
    onClickAction: (SubscriptionWidgetClickAction) -> Unit
) {
    // Only the first three projects are read, and any further ones are ignored; a null list or a
    // shorter list leaves the missing posters null, and those images are simply not drawn.
    val firstPoster = widgetInfo.projects?.getOrNull(0)?.poster
    val secondPoster = widgetInfo.projects?.getOrNull(1)?.poster
    val thirdPoster = widgetInfo.projects?.getOrNull(2)?.poster
    // Children of a Box are drawn in order, so the poster Box declared after the gradient panel is
    // painted over it.
    Box(modifier = modifier.height(100.dp)) {
        // The background comes before the padding in the chain, so the gradient fills the padded
        // area too; the 34dp top and 16dp start insets match the poster strip's offsets below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        0f to blue1,
                        1f to turquoise1,
                    )
                )
                .padding(start = 16.dp, top = 34.dp, end = 16.dp, bottom = 10.dp)
        ) {
            // The start inset clears the poster strip. With three posters the last circle starts
            // at 60dp and is 68dp wide, so it ends at 128dp and 164dp leaves a 36dp gap. With two
            // posters it ends at 30 + 68 = 98dp and 134dp leaves the same gap. With one or no
            // poster, 134dp is still used.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = if (thirdPoster != null) 164.dp else 134.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The fixed 286dp width keeps the text column from stretching toward the buttons
                // and wraps a long title within that width.
                Column(
                    modifier = Modifier.width(286.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = widgetInfo.title,
                        color = white0,
                        fontSize = 13.sp,
                        fontFamily = montserrat,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_timer),
                            contentDescription = null,
                            tint = white0.copy(alpha = 0.7f)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // A null text is shown as an empty line, and the timer icon next to it is
                        // still drawn.
                        Text(
                            text = widgetInfo.text ?: "",
                            color = white0,
                            fontSize = 12.sp,
                            fontFamily = montserrat,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp
                        )
                    }
                }
            }
            // This Row sits in the same Box as the text Row and is laid over it; Arrangement.End
            // pushes the button and the close icon to the right edge, independent of the text
            // offset.
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End,
            ) {
                // The fill has zero alpha, so only the translucent border and the ripple show
                // against the gradient. The loading state follows restorePending, which the caller
                // is expected to set while a restore is running.
                MoreButton(
                    modifier = Modifier
                        .width(191.dp)
                        .height(36.dp),
                    radius = 12.dp,
                    borderColor = white0.copy(alpha = 0.3f),
                    colorDefault = white0.copy(alpha = 0f),
                    rippleColor = white0.copy(alpha = 0.4f),
                    textSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    text = widgetInfo.buttonRestore,
                    isLoading = restorePending,
                    onClick = { onClickAction(SubscriptionWidgetClickAction.RestoreAction) }
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The close icon only reports CloseAction; hiding the banner is left to whoever
                // handles the callback.
                IconButton(
                    onClick = { onClickAction(SubscriptionWidgetClickAction.CloseAction) },
                    content = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            tint = white0,
                            contentDescription = null
                        )
                    }
                )
            }
        }
        // This strip starts at the same 16dp and 34dp insets as the panel's content, so the first
        // circle lines up with the text area's top edge.
        Box(
            modifier = Modifier.align(Alignment.TopStart)
                .padding(start = 16.dp, top = 34.dp)
                .height(68.dp)
        ) {
            // Each circle is clipped before the border is drawn, so the 2dp white ring follows the
            // circle. Later posters are declared afterwards and are drawn over earlier ones,
            // overlapping them by 38dp because each is shifted 30dp from the last.
            firstPoster?.let {
                AsyncImage(
                    model = firstPoster,
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .border(2.dp, white0, CircleShape)
                        .size(68.dp),
                    contentScale = ContentScale.Crop
                )
            }
            secondPoster?.let {
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 30.dp)
                        .clip(CircleShape)
                        .border(2.dp, white0, CircleShape)
                        .size(68.dp),
                    model = secondPoster,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
            thirdPoster?.let {
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 60.dp)
                        .clip(CircleShape)
                        .border(2.dp, white0, CircleShape)
                        .size(68.dp),
                    model = thirdPoster,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * A parameterless overload that renders the banner with sample data for a full-width layout. It
 * supplies only two projects, so the third poster is null and the narrower 134dp text inset is
 * used.
 */
@Composable
private fun ABSubscriptionRestoreTabletPortraitView() {
    ABSubscriptionRestoreTabletPortraitView(
        modifier = Modifier.fillMaxWidth(),
        widgetInfo = SubscriptionNotificationWidgetInfo(
            isNew = true,
            title = "Возвращайся к просмотру любимых сериалов и фильмов на more",
            text = "Осталось 28 дней",
            projects = listOf(
                ProjectPoster(title = "Трудные подростки", poster = ""),
                ProjectPoster(title = "Великолепный век подростки", poster = ""),
            ),
            buttonRestore = "Возобновить подписку",
            buttonClose = "Закрыть"
        ),
        restorePending = false,
        onClickAction = {}
    )
}
