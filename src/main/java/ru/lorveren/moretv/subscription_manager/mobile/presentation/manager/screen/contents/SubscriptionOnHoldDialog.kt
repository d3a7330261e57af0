/*
 * Shows a modal notice that a subscription was on hold, built from a HoldDialogScreenInfo's title,
 * description and button text. SubscriptionOnHoldDialog hosts the card in a Compose Dialog at a
 * fixed 310dp width, while SubscriptionOnHoldCard lays out the texts and button and takes its size
 * from the caller's modifier. Back presses and outside taps do not dismiss it, so the button's
 * closeAction is the only exit, and the caller must stop composing the dialog there for it to
 * disappear.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.contents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldDialogScreenInfo

@Composable
fun SubscriptionOnHoldDialog(
    holdDialogScreenInfo: HoldDialogScreenInfo,
    closeAction: () -> Unit
) {
    // DialogProperties(false, false) sets dismissOnBackPress and dismissOnClickOutside to false,
    // so those gestures never call onDismissRequest and it can stay empty.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(false, false)
    ) {
        // At 310dp, with 32dp side padding on each child, the texts and button get 246dp of width.
        SubscriptionOnHoldCard(Modifier.width(310.dp), holdDialogScreenInfo, closeAction)
    }
}

@Composable
fun SubscriptionOnHoldCard(
    modifier: Modifier,
    holdDialogScreenInfo: HoldDialogScreenInfo,
    closeAction: () -> Unit
) {
    Column(
        modifier = modifier
            .background(
                color = darkL2,
                shape = RoundedCornerShape(6.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title and description share the 32dp side insets and center alignment, so long text
        // wraps within the same centered column.
        Text(
            text = holdDialogScreenInfo.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 40.dp, end = 32.dp, bottom = 0.dp),
            color = white0,
            fontSize = 20.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )

        Text(
            text = holdDialogScreenInfo.description,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, top = 8.dp, end = 32.dp, bottom = 0.dp),
            color = white3,
            fontSize = 13.sp,
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )

        // Padding comes before height, so the 40dp height belongs to the button itself and its
        // whole slot is 28 + 40 + 40 = 108dp tall.
        MoreBlueButton(
            onClick = closeAction,
            text = holdDialogScreenInfo.button,
            radius = 14.dp,
            textSize = 11.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(start = 32.dp, top = 28.dp, end = 32.dp, bottom = 40.dp)
                .fillMaxWidth()
                .height(40.dp)
        )
    }
}

@Preview
@Composable
private fun SubscriptionOnHoldCardPreview() {
    // Renders the whole dialog, not only the card, with sample texts and a no-op close.
    SubscriptionOnHoldDialog(
        holdDialogScreenInfo = HoldDialogScreenInfo(
            title = "Дата списания сместилась",
            description = "Подписка была на паузе, поэтому оплата сместилась на 1 месяц",
            button = "ОК"
        ),
        closeAction = { }
    )
}
