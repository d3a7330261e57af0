/*
 * Renders a subscription's auto-renew field as a label above a value, with the control picked by
 * the field's three-state boolean. When the boolean is true, the value shares a row with a switch
 * whose toggles go to onCheckedChange. When it is false and an optional string exists, a button
 * labelled with that string sits over the right edge and forwards clicks to
 * onClickEnableAutoRenew. When it is null, only the text is shown. The composable keeps no state
 * of its own, so the switch position and the button's loading flag come straight from fieldValue
 * and isLoading.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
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

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.grey1
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType

/**
 * All visual state is derived from the parameters, and user actions leave only through the two
 * callbacks, so nothing changes on screen until the caller passes an updated fieldValue or
 * isLoading.
 */
@Composable
fun SubscriptionFieldValueAutoRenew(
    modifier: Modifier = Modifier,
    fieldValue: SubscriptionFieldInfo,
    isLoading: Boolean,
    onCheckedChange: (isChecked: Boolean) -> Unit,
    onClickEnableAutoRenew: () -> Unit,
) {
    // A Box lets the enable button overlay the column, vertically centred over label and value
    // together, instead of taking a row of its own.
    Box(modifier = modifier) {
        Column {
            Text(
                text = fieldValue.fieldLabel,
                color = grey1,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserrat,
                lineHeight = 16.sp,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
            )

            // The comparison is written as == true because fieldBooleanValue is nullable, so null
            // falls through to the plain-text branch just as false does.
            if (fieldValue.fieldBooleanValue == true) {
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = fieldValue.fieldStringValue,
                        color = white0,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        lineHeight = 24.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        ),
                    )

                    // The weighted spacer takes all leftover width, which pushes the switch to the
                    // row's far end whatever the length of the value text.
                    Spacer(modifier = Modifier.weight(1f))
                    // Checked is always true here, since this branch runs only for a true value,
                    // so the only toggle a user can make reports false. The switch moves only
                    // after the caller supplies a new fieldValue, and the checked and unchecked
                    // colours are identical.
                    Switch(
                        checked = fieldValue.fieldBooleanValue,
                        onCheckedChange = onCheckedChange,
                        modifier = Modifier
                            .height(24.dp)
                            .align(Alignment.Top),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = grey2,
                            checkedTrackColor = grey0,
                            uncheckedThumbColor = grey2,
                            uncheckedTrackColor = grey0,
                        ),
                    )
                }
            } else {
                // This branch covers both false and null, and the top padding sits on the text
                // itself because there is no row to carry it.
                Text(
                    text = fieldValue.fieldStringValue,
                    modifier = Modifier.padding(top = 4.dp),
                    color = white0,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    lineHeight = 24.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    ),
                )
            }
        }

        // Both conditions are needed: a null boolean hides the button even when a label exists,
        // and a null label hides it even when auto-renew is off. This check also lets
        // fieldOptionalStringValue be smart-cast to non-null below.
        if (fieldValue.fieldBooleanValue == false && fieldValue.fieldOptionalStringValue != null) {
            // The width is held between 118 and 150 dp, so a long label cannot widen the button
            // past 150 dp over the value text. isLoading is forwarded unchanged.
            MoreBlueButton(
                modifier = Modifier
                    .widthIn(min = 118.dp, max = 150.dp)
                    .height(30.dp)
                    .align(Alignment.CenterEnd),
                text = fieldValue.fieldOptionalStringValue,
                radius = 12.dp,
                textSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                isLoading = isLoading,
                onClick = onClickEnableAutoRenew,
            )
        }
    }
}

@Preview
@Composable
private fun SubscriptionAutoRenewFieldValue1() {
    // This preview shows the switch case. The optional string is set but never shown, because the
    // button appears only when the boolean is false.
    val fieldValue = SubscriptionFieldInfo(
        fieldType = SubscriptionFieldType.AUTO_RENEW,
        fieldLabel = "Автопродление",
        fieldStringValue = "Включено",
        fieldBooleanValue = true,
        fieldOptionalStringValue = "Возобновить",
    )

    SubscriptionFieldValueAutoRenew(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = fieldValue,
        isLoading = false,
        onCheckedChange = {},
        onClickEnableAutoRenew = {},
    )
}

@Preview
@Composable
private fun SubscriptionAutoRenewFieldValue2() {
    // This preview shows the button case, where false plus a non-null optional string gives the
    // plain value with the overlaid button.
    val fieldValue = SubscriptionFieldInfo(
        fieldType = SubscriptionFieldType.AUTO_RENEW,
        fieldLabel = "Автопродление",
        fieldStringValue = "Выключено",
        fieldBooleanValue = false,
        fieldOptionalStringValue = "Возобновить",
    )

    SubscriptionFieldValueAutoRenew(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = fieldValue,
        isLoading = false,
        onCheckedChange = {},
        onClickEnableAutoRenew = {},
    )
}

@Preview
@Composable
private fun SubscriptionAutoRenewFieldValue3() {
    // This preview shows the null case, where neither switch nor button appears and only the label
    // and the value text render.
    val fieldValue = SubscriptionFieldInfo(
        fieldType = SubscriptionFieldType.AUTO_RENEW,
        fieldLabel = "Автопродление",
        fieldStringValue = "Выключено",
        fieldBooleanValue = null,
        fieldOptionalStringValue = null,
    )

    SubscriptionFieldValueAutoRenew(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = fieldValue,
        isLoading = false,
        onCheckedChange = {},
        onClickEnableAutoRenew = {},
    )
}
