/*
 * Shows one subscription field about the payment method as a vertical stack: a small grey label,
 * then the value in larger semibold white text. A divider and a small note follow, but only when
 * the optional string is present and non-empty. The caller controls outer layout and padding
 * through the modifier, and the field info is only read. The preview fills in all three texts, so
 * it shows the full form.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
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

import ru.lorveren.moretv.core_compose.ui.theme.DarkL4
import ru.lorveren.moretv.core_compose.ui.theme.Grey1
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType

// Вид платежного средства
@Composable
fun SubscriptionFieldValuePaymentType(
    modifier: Modifier = Modifier,
    fieldValue: SubscriptionFieldInfo
) {
    // Children stack from the top and align to the start edge; the caller's modifier applies to
    // this column only, not to the inner texts.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Turning off font padding on every text here lets the set lineHeight alone decide
        // vertical spacing, such as 16sp for this label.
        Text(
            text = fieldValue.fieldLabel,
            color = Grey1,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Montserrat,
            lineHeight = 16.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

        // The 4dp top padding is the only gap between label and value.
        Text(
            text = fieldValue.fieldStringValue,
            modifier = Modifier.padding(top = 4.dp),
            color = White0,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = Montserrat,
            lineHeight = 24.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )

        // A null note skips the whole block, and the emptiness check below also skips it, so an
        // empty string never leaves a lone divider.
        fieldValue.fieldOptionalStringValue?.let {
            if (it.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))

                // The 1dp divider separates the value from the note and exists only together with
                // it.
                Divider(
                    color = DarkL4,
                    thickness = 1.dp
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The 16dp spacer plus this text's own 4dp top padding puts 20dp between divider
                // and note.
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = White0,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Montserrat,
                    lineHeight = 13.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun SubscriptionFieldValuePaymentTypePreview() {
    // Setting the optional note makes the preview show the divider branch too.
    SubscriptionFieldValuePaymentType(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = SubscriptionFieldInfo(
            fieldType = SubscriptionFieldType.PAYMENT_TYPE,
            fieldLabel = "Способ оплаты",
            fieldStringValue = "Google Play",
            fieldOptionalStringValue = "Для управления автопродлением используй настройки профиля Google Play"
        )
    )
}
