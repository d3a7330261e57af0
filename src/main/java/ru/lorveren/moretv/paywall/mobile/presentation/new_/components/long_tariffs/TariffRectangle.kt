/*
 * Draws one tappable tariff card for the paywall: a rounded box with the title and an optional
 * description on the left and an icon on the right. The background colour, icon height and icon
 * paddings animate between two states chosen by isTariffSelected, using dimensions from
 * TariffInfoSizes. The card keeps no selection state of its own. A tap only passes its TariffInfo
 * to onClickItem, so the caller must send back a changed isTariffSelected before any animation
 * runs. The previews show selected and unselected versions of three tariffs, each sized from the
 * preview's Configuration through toTariffInfoSizes.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.DarkL2
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.Grey8
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.TariffInfoSizes
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTariffInfoSizes

@Composable
fun TariffRectangle(
    onClickItem: (TariffInfo) -> Unit,
    tariffInfoSizes: TariffInfoSizes,
    isTariffSelected: Boolean,
    tariffInfo: TariffInfo,
    rippleColor: Color = DarkL2
) {
    // remember keeps one interaction source across recompositions, so press and ripple tracking
    // survives when the selection flag changes and the card recomposes.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Each animateDpAsState moves from its current animated value toward the value the
    // TariffInfoSizes getter returns for the flag. All four animations use 200 ms with linear
    // easing, so size, padding and colour change together.
    val animatedIconHeight by animateDpAsState(
        targetValue = tariffInfoSizes.getIconHeight(isTariffSelected),
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    )

    // Only the bottom padding uses this value. Because the icon box is aligned to the bottom end,
    // this value sets how far the icon sits above the card's lower edge.
    val animatedIconTopBottomPadding by animateDpAsState(
        targetValue = tariffInfoSizes.getIconTopBottomPadding(isTariffSelected),
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    )

    val animatedIconEndPadding by animateDpAsState(
        targetValue = tariffInfoSizes.getIconEndPadding(isTariffSelected),
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    )

    // A selected card animates to DarkL2 and an unselected one to DarkL3. DarkL2 is also the
    // default rippleColor.
    val animatedBackgroundColor by animateColorAsState(
        targetValue = when {
            isTariffSelected -> DarkL2
            else -> DarkL3
        },
        animationSpec = tween(
            durationMillis = 200,
            easing = LinearEasing
        )
    )

    // Modifier order matters here. The background draws its own rounded shape, and clip comes
    // before clickable so the ripple stays inside the 28 dp corners instead of filling the square
    // bounds. The height is fixed at blockHeight no matter what the content is.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(tariffInfoSizes.blockHeight)
            .background(
                color = animatedBackgroundColor,
                shape = RoundedCornerShape(28.dp)
            )
            .clip(RoundedCornerShape(28.dp))
            .clickable(
                indication = ripple(color = rippleColor),
                interactionSource = interactionSource,
                enabled = true,
                onClick = { onClickItem(tariffInfo) }
            )
    )  {
        // The text column is centred vertically at the start with a 24 dp inset. Its width is not
        // limited, so it shares space with the icon frame, which is drawn after it.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 24.dp)
        ) {
            // Setting includeFontPadding to false drops the platform's extra font padding above
            // and below the text, so the spacing comes only from the lineHeight in
            // TariffInfoSizes.
            Text(
                text = tariffInfo.title,
                color = White0,
                fontSize = tariffInfoSizes.titleTextSize,
                fontFamily = StyreneA,
                lineHeight = tariffInfoSizes.titleLineHeight,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                )
            )
            // Copying the value to a local makes the smart cast work on the nullable property.
            // Both null and an empty string skip the second line, which leaves the title alone and
            // centred in the card.
            val description = tariffInfo.description
            if (!description.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = description,
                    color = Grey8,
                    fontSize = tariffInfoSizes.descriptionTextSize,
                    fontFamily = StyreneA,
                    lineHeight = tariffInfoSizes.descriptionLineHeight,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false
                        )
                    )
                )
            }
        }
        // This frame covers the right half of the card at full height, and the icon is placed
        // inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
        ) {
            // Padding is applied before height, so it adds to the box and is not taken from the
            // animated height. Because the box is anchored at bottom end, the icon grows and
            // shrinks from the lower-right corner as the values animate.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        bottom = animatedIconTopBottomPadding,
                        end = animatedIconEndPadding
                    )
                    .height(animatedIconHeight)
            ) {
                // Crossfade, keyed on the flag, swaps the two drawables over 190 ms, just under
                // the 200 ms size animations. The easing is chosen by the new target:
                // LinearOutSlowIn when the card becomes selected and FastOutLinearIn when it is
                // deselected.
                Crossfade(
                    targetState = isTariffSelected,
                    animationSpec = tween(
                        durationMillis = 190,
                        easing = if (isTariffSelected) LinearOutSlowInEasing else FastOutLinearInEasing
                    )
                ) { isSelected ->
                    if (isSelected) {
                        Image(
                            painter = painterResource(id = tariffInfo.iconSelected),
                            contentDescription = ""
                        )
                    } else {
                        Image(
                            painter = painterResource(id = tariffInfo.iconNormal),
                            contentDescription = ""
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each preview builds its sizes from the preview device's LocalConfiguration, so the dimensions
 * follow the chosen screen.
 */
@Preview
@Composable
private fun TariffRectangle1MonthPreview() {
    val configuration = LocalConfiguration.current
    val sizes = configuration.toTariffInfoSizes()
    // A null description shows the title-only layout.
    val tariffInfo = TariffInfo(
        id = 1,
        title = "1 месяц",
        description = null,
        iconSelected = R.drawable.ic_299_selected,
        iconNormal = R.drawable.ic_299,
    )

    TariffRectangle(
        tariffInfo = tariffInfo,
        tariffInfoSizes = sizes,
        isTariffSelected = false,
        onClickItem = {}
    )
}

@Preview
@Composable
private fun TariffRectangle1MonthSelectedPreview() {
    val configuration = LocalConfiguration.current
    val sizes = configuration.toTariffInfoSizes()
    val tariffInfo = TariffInfo(
        id = 1,
        title = "1 месяц",
        description = null,
        iconSelected = R.drawable.ic_299_selected,
        iconNormal = R.drawable.ic_299,
    )

    TariffRectangle(
        tariffInfo = tariffInfo,
        tariffInfoSizes = sizes,
        isTariffSelected = true,
        onClickItem = {}
    )
}

@Preview
@Composable
private fun TariffRectangle1MonthTrialPreview() {
    val configuration = LocalConfiguration.current
    val sizes = configuration.toTariffInfoSizes()
    // A non-null description makes the second, grey line appear under the title.
    val tariffInfo = TariffInfo(
        id = 1,
        title = "Месяц бесплатно",
        description = "далее 299 ₽",
        iconSelected = R.drawable.ic_0_selected,
        iconNormal = R.drawable.ic_0,
    )

    TariffRectangle(
        tariffInfo = tariffInfo,
        tariffInfoSizes = sizes,
        isTariffSelected = false,
        onClickItem = {}
    )
}

@Preview
@Composable
private fun TariffRectangle1MonthTrialSelectedPreview() {
    val configuration = LocalConfiguration.current
    val sizes = configuration.toTariffInfoSizes()
    val tariffInfo = TariffInfo(
        id = 1,
        title = "Месяц бесплатно",
        description = "далее 299 ₽",
        iconSelected = R.drawable.ic_0_selected,
        iconNormal = R.drawable.ic_0,
    )

    TariffRectangle(
        tariffInfo = tariffInfo,
        tariffInfoSizes = sizes,
        isTariffSelected = true,
        onClickItem = {}
    )
}

@Preview
@Composable
private fun TariffRectangle3MonthsPreview() {
    val configuration = LocalConfiguration.current
    val sizes = configuration.toTariffInfoSizes()
    val tariffInfo = TariffInfo(
        id = 2,
        title = "3 месяца",
        description = null,
        iconSelected = R.drawable.ic_10_selected,
        iconNormal = R.drawable.ic_10,
    )

    TariffRectangle(
        tariffInfo = tariffInfo,
        tariffInfoSizes = sizes,
        isTariffSelected = false,
        onClickItem = {}
    )
}

@Preview
@Composable
private fun TariffRectangle3MonthsSelectedPreview() {
    val configuration = LocalConfiguration.current
    val sizes = configuration.toTariffInfoSizes()
    val tariffInfo = TariffInfo(
        id = 2,
        title = "3 месяца",
        description = null,
        iconSelected = R.drawable.ic_10_selected,
        iconNormal = R.drawable.ic_10,
    )

    TariffRectangle(
        tariffInfo = tariffInfo,
        tariffInfoSizes = sizes,
        isTariffSelected = true,
        onClickItem = {}
    )
}
