/*
 * Draws a dark panel with the widget's title above a row holding a restore button and a close
 * button. The view keeps no state of its own: the caller supplies the texts through widgetInfo and
 * owns the restorePending flag. Taps are passed back through onClickAction as RestoreAction or
 * CloseAction, and the caller decides what happens next. The preview renders the panel with sample
 * Russian texts.
 */
package ru.lorveren.moretv.subscription.notification.presentation.components.old

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.components.buttons.MoreDarkGrayButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL6
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.subscription.notification.domain.models.SubscriptionNotificationWidgetInfo
import ru.lorveren.moretv.subscription.notification.presentation.SubscriptionWidgetClickAction

/**
 * Уведомление о возобновлении подписки (мобильная разметка).
 */

@Composable
fun SubscriptionRestoreMobileView(
    modifier: Modifier = Modifier,
    widgetInfo: SubscriptionNotificationWidgetInfo,
    restorePending: Boolean,
    onClickAction: (SubscriptionWidgetClickAction) -> Unit
) {
    // The caller's modifier comes first, so the caller's size rules apply before the local
    // styling. The background is set before the padding, so the dark colour also fills the 20dp
    // side margins, the 56dp top margin and the 16dp bottom margin.
    Column(
        modifier = modifier
            .background(darkL6)
            .padding(start = 20.dp, top = 56.dp, end = 20.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No maxLines limit is set, so a long title wraps onto as many lines as it needs and
        // pushes the buttons down.
        Text(
            text = widgetInfo.title,
            color = white3,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A Row measures its children in order against the width still free. This button takes
            // 60% of the row: on a 320dp row it gets 192dp.
            MoreBlueButton(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(36.dp),
                textSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                text = widgetInfo.buttonRestore,
                isLoading = restorePending,
                allCaps = false,
                radius = 12.dp,
                fontFamily = montserrat,
                onClick = { onClickAction(SubscriptionWidgetClickAction.RestoreAction) }
            )
            // fillMaxWidth here takes only what the blue button left over, so on a 320dp row this
            // button gets 128dp.
            MoreDarkGrayButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                textSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                text = widgetInfo.buttonClose,
                allCaps = false,
                radius = 12.dp,
                fontFamily = montserrat,
                colorDefault = darkL6,
                onClick = { onClickAction(SubscriptionWidgetClickAction.CloseAction) },
            )
            Spacer(modifier = Modifier.width(36.dp))
        }
    }
}

@Preview
@Composable
private fun SubscriptionRestoreMobileViewPreview() {
    // The SubscriptionNotificationWidgetInfo arguments are positional, so their order must match
    // its constructor. With restorePending set to false, the restore button shows its normal label
    // instead of the loading state.
    SubscriptionRestoreMobileView(
        widgetInfo = SubscriptionNotificationWidgetInfo(
            false,
            "Не теряйте подписку! Доступ к лучшим фильмам и сериалам закончится через 10 дней",
            null,
            null,
            "Возобновить подписку",
            "Закрыть"
        ),
        restorePending = false,
        onClickAction = {}
    )
}
