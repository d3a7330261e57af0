/*
 * Draws a rounded, semi-transparent gradient banner that shows a title next to a button, both
 * texts taken from a PaymentNotificationViewInfo, and passes button taps to onClick. Text size,
 * line height, button text padding and the title's share of the row come from the device's
 * smallest screen width. The result of isTablet() decides whether fillMaxWidth is added to the row
 * and how large the optional outer padding is. Two previews render it with sample texts, one on a
 * 700dp-wide device.
 */
package ru.lorveren.moretv.payment.notification.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.black5
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.payment.notification.domain.PaymentNotificationViewInfo

/**
 * The caller's modifier goes only on the outer Box, which holds the banner at its top centre.
 * addPaddings controls whether spacing is added outside the banner's background.
 */
@Composable
fun PaymentNotification(
    modifier: Modifier = Modifier,
    addPaddings: Boolean,
    info: PaymentNotificationViewInfo,
    onClick: () -> Unit
) {

    val isTablet = isTablet()

    // smallestScreenWidthDp is the smaller of the two screen dimensions, so the chosen sizes do
    // not change when the device rotates.
    val screenWidth = LocalConfiguration.current.smallestScreenWidthDp
    // Sizes scale with the smallest screen width: below 375dp, 375..390dp, and wider
    val fillWeight = if (screenWidth >= 0 && screenWidth < 375) 1.2f else 1.3f
    // For example, 380dp falls in the middle band and gives 13sp text on 15sp lines with 10dp of
    // button padding. A negative width fails every range test and gets the widest sizes.
    val sizeText = when {
        screenWidth >= 0 && screenWidth < 375 -> 12.sp
        screenWidth >= 375 && screenWidth < 391 -> 13.sp
        else -> 14.sp
    }
    val lineHeightText = when {
        screenWidth >= 0 && screenWidth < 375 -> 14.sp
        screenWidth >= 375 && screenWidth < 391 -> 15.sp
        else -> 16.sp
    }
    val paddingHorizButton = when {
        screenWidth >= 0 && screenWidth < 375 -> 8.dp
        screenWidth >= 375 && screenWidth < 391 -> 10.dp
        else -> 12.dp
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter
    ) {
        Row(
            modifier = Modifier
                .width(400.dp)
                .modifyIf(!isTablet) {
                    then(fillMaxWidth())
                }
                .modifyIf(addPaddings) {
                    // This padding comes before background, so it lies outside the rounded shape
                    // and spaces the banner from the screen edges. Tablets get 40dp at the top
                    // only; phones get 67dp at the top and 16dp on each side.
                    then(
                        padding(
                            start = if (isTablet) 0.dp else 16.dp,
                            top = if (isTablet) 40.dp else 67.dp,
                            end = if (isTablet) 0.dp else 16.dp
                        )
                    )
                }
                .background(
                    Brush.horizontalGradient(
                        colorStops = *arrayOf(
                            0.0f to darkL1.copy(alpha = 0.95f),
                            1.0f to black5.copy(alpha = 0.95f)
                        )
                    ),
                    shape = RoundedCornerShape(20.dp)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No maxLines is set, so a long title wraps and makes the row taller, while the row
            // keeps the button centred vertically.
            Text(
                modifier = Modifier.weight(fillWeight),
                text = info.title,
                color = white0,
                fontFamily = styreneA,
                fontWeight = FontWeight.Medium,
                fontSize = sizeText,
                lineHeight = lineHeightText,
                letterSpacing = (-0.25).sp
            )
            // The button's height of 32dp and text size of 10sp stay the same on every screen.
            // Only its horizontal text padding follows the width bands.
            MoreBlueButton(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp),
                onClick = onClick,
                text = info.button,
                textSize = 10.sp,
                radius = 8.dp,
                letterSpacing = (-0.18).sp,
                textHorizontalPadding = paddingHorizButton,
                fontWeight = FontWeight.Medium,
                allCaps = false,
                fontFamily = styreneA
            )
        }
    }
}

/**
 * This preview uses the default device, and its caller modifier adds 16dp side padding on top of
 * addPaddings.
 */
@Preview
@Composable
private fun PaymentNotificationPreview() {
    PaymentNotification(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        addPaddings = true,
        info = PaymentNotificationViewInfo(
            title = "Оплата в приложении снова работает",
            button = "Оплатить подписку"
        ),
        onClick = {}
    )
}

/**
 * This preview uses a 700dp-wide device spec, which falls in the widest size band.
 */
@Preview(device = "spec:width=700dp,height=400dp,dpi=240")
@Composable
private fun PaymentNotificationPreview1() {
    PaymentNotification(
        modifier = Modifier
            .fillMaxWidth(),
        addPaddings = true,
        info = PaymentNotificationViewInfo(
            title = "Оплата в приложении снова работает",
            button = "Оплатить подписку"
        ),
        onClick = {}
    )
}
