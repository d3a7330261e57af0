/*
 * Renders a subscription-restore card with a blue-to-turquoise gradient. On the left are a title,
 * a timer line and two buttons; up to three overlapping circular posters sit in the top-right
 * corner. All content comes from SubscriptionNotificationWidgetInfo. Taps are passed out through
 * onClickAction as RestoreAction or CloseAction, and restorePending only switches the restore
 * button into its loading state. A preview composable renders the card with sample data for three
 * projects.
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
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
 * Holds no state of its own; the caller must flip restorePending after receiving RestoreAction.
 * The caller's modifier comes before the background and padding, so any size it sets includes the
 * 16/24/16/12 dp inner padding.
 */
@Composable
fun ABSubscriptionRestoreTabletPortrait600View(
    modifier: Modifier = Modifier,
    widgetInfo: SubscriptionNotificationWidgetInfo,
    restorePending: Boolean,
    onClickAction: (SubscriptionWidgetClickAction) -> Unit,
) {
    // Both projects and each poster may be null. getOrNull returns null for missing indexes, so a
    // two-item list gives thirdPoster = null and only two circles are drawn.
    val firstPoster = widgetInfo.projects?.getOrNull(0)?.poster
    val secondPoster = widgetInfo.projects?.getOrNull(1)?.poster
    val thirdPoster = widgetInfo.projects?.getOrNull(2)?.poster

    // Box layers its two children in the same area: the text column starts at the left edge, while
    // the poster group is aligned to the top-right corner.
    Box(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    0.0f to blue1,
                    1.0f to turquoise1
                )
            )
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 12.dp
            )
    ) {
        // The 280dp width exactly fits the button row: 191 + 4 + 85 = 280dp.
        Column(modifier = Modifier.width(280.dp),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
            // With the 24dp outer top padding, this puts the title 36dp below the card's top edge.
            // The posters start 40dp down (24 + 16).
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = widgetInfo.title,
                color = white0,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                lineHeight = 16.sp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
                // The icon is decorative, so it has no content description, and its tint is white
                // at 70% opacity.
                Icon(
                    painter = painterResource(R.drawable.ic_timer),
                    contentDescription = null,
                    tint = white0.copy(0.7f)
                )
                Spacer(modifier = Modifier.width(4.dp))
                // A null text becomes an empty string, so the timer icon still shows with nothing
                // beside it.
                Text(
                    text = widgetInfo.text ?: "",
                    color = white0,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = montserrat,
                    lineHeight = 20.sp,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                // Only this button reflects restorePending through isLoading, and its click
                // reports RestoreAction.
                MoreButton(
                    modifier = Modifier
                        .width(191.dp)
                        .height(36.dp),
                    radius = 12.dp,
                    textSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    text = widgetInfo.buttonRestore,
                    allCaps = false,
                    colorDefault = white0.copy(alpha = 0.3f),
                    borderColor = white0.copy(alpha = 0.4f),
                    isLoading = restorePending,
                    fontFamily = montserrat,
                    onClick = {
                        onClickAction.invoke(SubscriptionWidgetClickAction.RestoreAction)
                    }
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The close button has a fully transparent fill, so only its 30%-opacity border is
                // visible. Its loading flag is always false.
                MoreButton(
                    modifier = Modifier
                        .width(85.dp)
                        .height(36.dp),
                    radius = 12.dp,
                    textSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    text = widgetInfo.buttonClose,
                    allCaps = false,
                    colorDefault = white0.copy(alpha = 0.0f),
                    borderColor = white0.copy(alpha = 0.3f),
                    isLoading = false,
                    fontFamily = montserrat,
                    onClick = {
                        onClickAction.invoke(SubscriptionWidgetClickAction.CloseAction)
                    }
                )

            }
        }
        // Posters overlap each other, every next one shifted by 64.dp
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp)
                .height(92.dp)
        ) {
            // Box draws children in order, so each later poster covers the one before it. With
            // 92dp circles at offsets 0, 64 and 128dp, neighbours overlap by 28dp and the group
            // spans 128 + 92 = 220dp.
            if (firstPoster != null) {
                AsyncImage(
                    modifier = Modifier
                        .clip(CircleShape)
                        .border(width = 2.dp, color = white0, shape = CircleShape)
                        .size(92.dp),
                    model = firstPoster,
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
            }
            // The start padding comes before clip and border, so the offset stays empty space and
            // the circle is drawn after it. If the first poster is null, this one still starts at
            // 64dp and leaves a gap on the left.
            if (secondPoster != null) {
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 64.dp)
                        .clip(CircleShape)
                        .border(width = 2.dp, color = white0, shape = CircleShape)
                        .size(92.dp),
                    model = secondPoster,
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
            }
            // The third poster sits at a fixed 128dp regardless of which earlier posters are
            // present.
            if (thirdPoster != null) {
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 128.dp)
                        .clip(CircleShape)
                        .border(width = 2.dp, color = white0, shape = CircleShape)
                        .size(92.dp),
                    model = thirdPoster,
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * This preview fills the width and passes a no-op click handler with restorePending false, so the
 * card shows in its idle state.
 */
@Preview
@Composable
private fun SubscriptionRestoreNewViewPreview() {
    // The three sample projects fill all three poster slots of the real composable.
    ABSubscriptionRestoreTabletPortrait600View(
        modifier = Modifier.fillMaxWidth(),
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
                ),
            ),
            buttonRestore = "Возобновить подписку",
            buttonClose = "Закрыть",
        ),
        restorePending = false,
        onClickAction = {},
    )
}
