/*
 * Draws a subscription banner for tablets: the widget title on the left of a blue bar and, at its
 * right end, a restore button and a close icon. Both controls report through the single
 * onClickAction callback with a SubscriptionWidgetClickAction value, so the caller decides what
 * restoring and closing do. restorePending only switches the button into its loading state. A
 * preview at the end renders the banner with sample data and a no-op callback.
 */
package ru.lorveren.moretv.subscription.notification.presentation.components.old

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction

@Composable
fun SubscriptionRestoreTabletView(
modifier: Modifier = Modifier,
widgetInfo: SubscriptionNotificationWidgetInfo,
restorePending: Boolean,
onClickAction: (SubscriptionWidgetClickAction) -> Unit
) {
// The top padding of 40.dp is twice the side padding, so the content sits lower in the bar than it
// would with even padding.
Row(
modifier = modifier
.background(color = blue1)
.padding(start = 20.dp, end = 20.dp, top = 40.dp, bottom = 16.dp),
horizontalArrangement = Arrangement.Start,
verticalAlignment = Alignment.CenterVertically
) {
// The title's width is half of the row's width inside the padding, so a long title wraps rather
// than pushing the controls off screen.
Text(
text = widgetInfo.title,
modifier = Modifier.fillMaxWidth(fraction = 0.5f),
color = white0,
fontSize = 13.sp,
fontWeight = FontWeight.Medium,
fontFamily = montserrat
)
// fillMaxWidth here takes whatever width the title left over, and Arrangement.End pins the button
// and icon to the right edge.
Row(
modifier = Modifier.fillMaxWidth(fraction = 1.0f),
horizontalArrangement = Arrangement.End,
verticalAlignment = Alignment.CenterVertically
) {
// The trailing lambda is the button's click handler.
MoreButton(
modifier = Modifier.width(180.dp).height(36.dp),
radius = 12.dp,
textSize = 11.sp,
fontWeight = FontWeight.SemiBold,
text = widgetInfo.buttonRestore,
borderColor = white0.copy(alpha = 0.3f),
rippleColor = white0.copy(alpha = 0.4f),
colorDefault = white0.copy(alpha = 0.1f),
isLoading = restorePending,
fontFamily = montserrat
) {
onClickAction(SubscriptionWidgetClickAction.RestoreAction)
}
// The spacer keeps 20.dp between the restore button and the close icon.
Spacer(modifier = Modifier.width(20.dp))
IconButton(
onClick = {
onClickAction(SubscriptionWidgetClickAction.CloseAction)
}
) {
Icon(imageVector = Icons.Rounded.Close, contentDescription = null, tint = white0)
}
}
}
}

@Preview
@Composable
private fun SubscriptionRestoreTabletViewPreview() {
SubscriptionRestoreTabletView(
widgetInfo = SubscriptionNotificationWidgetInfo(
false,
"Не теряйте подписку! Доступ к лучшим фильмам и сериалам закончится через 10 дней",
null,
null,
"Сохранить подписку",
"Закрыть"
),
restorePending = false,
onClickAction = {}
)
}
