/*
 * Renders a rounded, translucent blue card that tells the user their subscription is on hold and
 * offers a single action button. The title, description and button label all come from a
 * HoldBlockScreenInfo, and the button's click is passed straight to the caller's onClick. Layout
 * runs top to bottom: a title row with a hold icon, the description text, then a full-width
 * button. A preview composable shows the card with sample Russian strings.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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

import ru.lorveren.moretv.core_compose.components.buttons.MoreBlueButton
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Grey4
import ru.lorveren.moretv.core_compose.ui.theme.White2
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.subscription_manager.mobile.R
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldBlockScreenInfo

/**
 * The caller's modifier is applied to the outer card, so the caller decides its width and outer
 * spacing. The card holds no state of its own and recomposes only from its parameters.
 */
@Composable
fun HoldBlock(
    modifier: Modifier = Modifier,
    holdBlockScreenInfo: HoldBlockScreenInfo,
    onClick: () -> Unit,
) {
    // The background is set before padding, so the tint and rounded shape cover the full bounds,
    // including the 20dp inset. Swapping the order would shrink the tinted area to just the
    // content.
    Column(
        modifier = modifier
            .background(
                shape = RoundedCornerShape(20.dp),
                color = Blue1.copy(alpha = 0.15f),
            )
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = holdBlockScreenInfo.title,
                color = White2,
                fontSize = 14.sp,
                fontFamily = Montserrat,
                fontWeight = FontWeight.SemiBold,
            )
            // The weighted spacer takes whatever width the title and icon leave free, which pushes
            // the icon against the card's right inner edge.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
            Icon(
                painter = painterResource(R.drawable.ic_hold),
                contentDescription = null,
                tint = Blue1,
            )
        }
        Spacer(
            modifier = Modifier
                .height(9.dp)
        )
        // Turning off platform font padding stops Android from adding extra space above and below
        // the text, so the 18sp line height alone sets the line spacing.
        Text(
            text = holdBlockScreenInfo.description,
            color = Grey4,
            fontSize = 13.sp,
            fontFamily = Montserrat,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
        Spacer(
            modifier = Modifier
                .height(20.dp)
        )
        // isLoading is always false here, so the button never shows a loading state. fillMaxWidth
        // spans the card's inner width, which is its width minus 40dp of horizontal padding.
        MoreBlueButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp),
            textSize = 11.sp,
            radius = 12.dp,
            fontWeight = FontWeight.SemiBold,
            text = holdBlockScreenInfo.buttonText,
            isLoading = false,
            onClick = onClick,
        )
    }
}

/**
 * The preview insets the card 32dp from each screen side, and its click handler does nothing.
 */
@Composable
@Preview(showSystemUi = true)
private fun HoldBlockPreview1() {
    HoldBlock(
        modifier = Modifier
            .padding(horizontal = 32.dp)
            .fillMaxWidth(),
        holdBlockScreenInfo = HoldBlockScreenInfo(
            title = "Подписка на паузе",
            description = "Доступ к сериалам и фильмам восстановится автоматически через 10 дней",
            buttonText = "Восстановить подписку",
        ),
        onClick = { },
    )
}
