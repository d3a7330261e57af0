/*
 * Shows one subscription field as a small grey label above a row that holds the value in larger
 * white text and a blue tooltip icon. The icon is the only interactive part: tapping it calls
 * onClickTooltip, and the composable keeps no state of its own. A preview renders a sample field
 * with padding.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Grey1
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldInfo
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.SubscriptionFieldType

/**
 * Only fieldLabel and fieldStringValue are read; fieldType is ignored, so every field type looks
 * the same here.
 */
@Composable
internal fun SubscriptionFieldValueTooltip(
    modifier: Modifier = Modifier,
    fieldValue: SubscriptionFieldInfo,
    onClickTooltip: () -> Unit,
) {
    // The caller's modifier is applied only to this outer Column, so size and padding passed in
    // wrap both lines together.
    Column(modifier = modifier) {
        // Turning includeFontPadding off removes the extra font padding Android adds, so the 16 sp
        // lineHeight alone sets the label's height.
        Text(
            text = fieldValue.fieldLabel,
            color = Grey1,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = Montserrat,
            lineHeight = 16.sp,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
        )

        // Bottom alignment places the 20 dp icon level with the bottom of the value text, which is
        // taller because of its 24 sp line height plus 4 dp top padding.
        Row (verticalAlignment = Alignment.Bottom) {
            Text(
                text = fieldValue.fieldStringValue,
                modifier = Modifier.padding(top = 4.dp),
                color = White0,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = Montserrat,
                lineHeight = 24.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            )

            Spacer(Modifier.width(5.dp))

            // clickable comes after size, so the tap target is exactly the 20 dp square.
            Icon(
                painter = painterResource(R.drawable.ic_tooltip),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onClickTooltip() },
                tint = Blue1,
            )
        }
    }
}

@Composable
@Preview
private fun SubscriptionFieldValueTooltipPreview() {
    // The sample only needs a label and a value string, since the tooltip ignores fieldType.
    val fieldValueInfo = SubscriptionFieldInfo(
        fieldType = SubscriptionFieldType.START_OR_END_DATE,
        fieldLabel = "Следующее списание",
        fieldStringValue = "17.01.2019"
    )

    // The preview supplies full width and padding because the component sets no outer spacing
    // itself.
    SubscriptionFieldValueTooltip(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        fieldValue = fieldValueInfo,
        onClickTooltip = {}
    )
}
