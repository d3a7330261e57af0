/*
 * Renders one subscription field as a two-line block: a small grey label above a larger, bolder
 * white value, both read from a SubscriptionFieldInfo. The caller's modifier sizes and places the
 * column. The preview below wraps it at full width with padding to show a promo code entry.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType

/**
 * The modifier is applied only to the outer Column, so callers can position the block but cannot
 * change the fixed text styling inside it.
 */
@Composable
fun SubscriptionFieldView(
    modifier: Modifier = Modifier,
    fieldValue: SubscriptionFieldInfo
) {
    val fieldLabel = fieldValue.fieldLabel
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Turning off includeFontPadding drops Android's extra font padding, so the label's height
        // comes from its 16sp line height alone.
        Text(
            text = fieldLabel,
            color = grey1,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            fontFamily = montserrat,
            lineHeight = 16.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
        val fieldStringValue = fieldValue.fieldStringValue
        // The 4dp top padding is the only gap between label and value, since neither text adds
        // font padding.
        Text(
            text = fieldStringValue,
            modifier = Modifier.padding(top = 4.dp),
            color = white0,
            fontSize = 15.sp,
            fontWeight = FontWeight.W600,
            fontFamily = montserrat,
            lineHeight = 24.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}

/**
 * The black preview background keeps the white value text visible.
 */
@Preview(
    backgroundColor = 0xFF000000,
    showBackground = true
)
@Composable
private fun SubscriptionFieldValuePreview1() {
    // Sample data for the preview only, with no link to real subscription data.
    val subscriptionFieldMockPromocode = SubscriptionFieldInfo(
        SubscriptionFieldType.PROMOCODE,
        "Активирован промокод",
        "осталось 14 дней",
        null,
        null
    )
    SubscriptionFieldView(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 20.dp,
                vertical = 16.dp
            ),
        fieldValue = subscriptionFieldMockPromocode,
    )
}
