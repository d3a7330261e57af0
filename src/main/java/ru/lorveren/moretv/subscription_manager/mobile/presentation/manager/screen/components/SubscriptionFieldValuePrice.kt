/*
 * Renders a subscription price field as a small grey label above a row holding the current price,
 * optionally preceded by a faded old price struck through in red. Only the label and the two
 * string values of SubscriptionFieldInfo are read, and fieldType is ignored. The old price appears
 * only when fieldOptionalStringValue is non-null. Two previews cover the cases with and without an
 * old price.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType

/**
 * The modifier applies only to the outer Column, so callers control the field's size and padding
 * while the inner texts keep their fixed spacing.
 */
@Composable
fun SubscriptionFieldValuePrice(
    modifier: Modifier = Modifier,
    fieldValue: SubscriptionFieldInfo
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = fieldValue.fieldLabel,
            color = grey1,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserrat,
            lineHeight = 16.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        // The 4dp top padding separates the label from the prices; both price texts use 15sp with
        // a 24sp line height, so they line up across the row.
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // When this value is null, both the crossed-out text and its spacer are skipped, so
            // the current price starts at the row's left edge.
            fieldValue.fieldOptionalStringValue?.let { oldPrice ->
                // Old price, crossed out with a diagonal line
                Text(
                    text = oldPrice,
                    color = white0.copy(alpha = 0.35f),
                    modifier = Modifier.drawWithCache {
                        onDrawWithContent {
                            drawContent()
                            drawLine(
                                color = red1.copy(alpha = 0.7f),
                                start = Offset(x = size.width, y = 10f),
                                end = Offset(x = 0f, y = size.height - 8f),
                                strokeWidth = 4f
                            )
                        }
                    },
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    lineHeight = 24.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )

                // This gap belongs to the nullable branch, so it exists only when an old price is
                // shown.
                Spacer(Modifier.width(8.dp))
            }

            // The current price is always shown, at full opacity, unlike the old price at 0.35
            // alpha.
            Text(
                text = fieldValue.fieldStringValue,
                color = white0,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                lineHeight = 24.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

@Composable
@Preview
private fun SubscriptionPriceFieldValue1() {
    // Discount case: "299" is struck through beside "149 ₽".
    SubscriptionFieldValuePrice(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.PRICE,
            fieldLabel = "Стоимость подписки",
            fieldStringValue = "149 ₽",
            fieldOptionalStringValue = "299"
        )
    )
}

@Preview
@Composable
private fun SubscriptionPriceFieldValue2() {
    // Without an old price, only "299 ₽" appears under the label.
    SubscriptionFieldValuePrice(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.PRICE,
            fieldLabel = "Стоимость подписки",
            fieldStringValue = "299 ₽",
            fieldOptionalStringValue = null
        )
    )
}
