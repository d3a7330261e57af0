/*
 * Draws one tappable rounded tile for a tariff on tablet layouts. When isTariffSelected changes,
 * the tile size, icon size, icon padding and background colour animate between their normal and
 * selected values over 200 ms. The dimension targets come from SquareTariffInfoSize getters, which
 * take the selection flag. The title and an optional description sit in the top-left corner, and
 * the icon sits in the bottom-right, crossfading between iconSelected and iconNormal. A tap only
 * reports tariffInfo to the caller, which owns the selection and must call again with the new flag
 * for anything to change. Private previews render trial and one-month tariffs in both states.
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.DarkL2
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.Grey8
import ru.lorveren.moretv.core_compose.ui.theme.StyreneA
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.paywall.mobile.R
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.SquareTariffInfoSize
import ru.lorveren.moretv.paywall.mobile.presentation.new_.models.toTabletSquareTariffInfoSize

@Composable
fun TabletTariffSquare(
    onClickItem: (TariffInfo) -> Unit,
    squareTariffInfoSize: SquareTariffInfoSize,
    isTariffSelected: Boolean,
    tariffInfo: TariffInfo,
    rippleColor: Color = DarkL2
) {
    // Remembered so that the same interaction source survives recomposition. A fresh source on
    // each recomposition would lose the press and ripple state that is in progress.
    val source = remember { MutableInteractionSource() }
    // The target flips between the two sizes given by getBlockSize. Because animateDpAsState
    // restarts from the current value when the target changes, a quick second tap reverses
    // smoothly instead of jumping.
    val blockSize by
        animateDpAsState(
            targetValue = squareTariffInfoSize.getBlockSize(isTariffSelected),
            animationSpec = tween(200, easing = LinearEasing)
        )
    // Uses the same 200 ms linear tween as blockSize, so the icon scales in step with the tile.
    val iconSize by
        animateDpAsState(
            targetValue = squareTariffInfoSize.getIconSize(isTariffSelected),
            animationSpec = tween(200, easing = LinearEasing)
        )
    // Padding from the bottom-right corner animates with the same timing, so the icon's anchor
    // point moves together with its size.
    val iconPadding by
        animateDpAsState(
            targetValue = squareTariffInfoSize.getIconPadding(isTariffSelected),
            animationSpec = tween(200, easing = LinearEasing)
        )
    // Selected tiles fade to DarkL2 and unselected tiles to DarkL3.
    val backgroundColor by
        animateColorAsState(
            targetValue = if (isTariffSelected) DarkL2 else DarkL3,
            animationSpec = tween(200, easing = LinearEasing)
        )
    // The tint defaults to DarkL2, the same colour as the selected background.
    val indication =
        ripple(color = rippleColor)

    // The background is drawn with its own rounded shape. The later clip makes the clickable
    // ripple respect the same 28 dp corners. The click is always enabled and passes tariffInfo
    // back even when the tile is already selected.
    Box(
        modifier =
        Modifier
            .size(blockSize)
            .background(backgroundColor, RoundedCornerShape(28.dp))
            .clip(RoundedCornerShape(28.dp))
            .clickable(
                interactionSource = source,
                indication = indication,
                enabled = true,
                onClick = { onClickItem.invoke(tariffInfo) }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Text is inset 24 dp from the top and start edges only, so long titles can run up to the
        // right edge.
        Column(
            modifier =
            Modifier
                .padding(
                    start = 24.dp, top = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // includeFontPadding = false removes the platform's extra font padding. The 24 sp
            // lineHeight then alone sets the vertical spacing.
            Text(
                text = tariffInfo.title,
                color = White0,
                fontSize = 20.sp,
                fontFamily = StyreneA,
                lineHeight = 24.sp,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
            // Both null and empty descriptions skip the second Text, so one-month tariffs show
            // only the title.
            tariffInfo.description?.let {
                if (it.isEmpty()) return@let
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = Grey8,
                    fontSize = 16.sp,
                    fontFamily = StyreneA,
                    lineHeight = 20.sp,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
            }
        }
        // An overlay filling the bottom half of the tile, anchored to the bottom-end corner. The
        // icon is positioned inside it.
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon box hugs the bottom-end corner, inset by the animated iconPadding. Its
            // height follows iconSize, and its width comes from the image.
            Box(
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = iconPadding,
                        bottom = iconPadding
                    )
                    .height(iconSize)
            ) {
                // Keyed on the selection flag. The easing is chosen from the new value: selecting
                // decelerates with LinearOutSlowInEasing, and deselecting accelerates with
                // FastOutLinearInEasing. At 190 ms it finishes just before the 200 ms size
                // animations.
                Crossfade(
                    targetState = isTariffSelected,
                    animationSpec =
                    tween(
                        190,
                        easing =
                        if (isTariffSelected) {
                            LinearOutSlowInEasing
                        } else {
                            FastOutLinearInEasing
                        }
                    )
                ) {
                    // Here `it` is the crossfade's own state, not isTariffSelected. During a
                    // transition both branches are composed at once, one for the outgoing image
                    // and one for the incoming image.
                    when (it) {
                        true -> {
                            Image(
                                painter = painterResource(id = tariffInfo.iconSelected),
                                contentDescription = ""
                            )
                        }
                        false -> {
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
}

@Preview
@Composable
private fun TariffSquareTrialPreview() {
    // All previews size the tile from the current configuration by calling
    // toTabletSquareTariffInfoSize(1).
    val config = LocalConfiguration.current
    val size = config.toTabletSquareTariffInfoSize(1)
    val info =
        TariffInfo(
            id = 1,
            title = "Месяц бесплатно",
            description = "далее 299 ₽",
            iconSelected = R.drawable.ic_0_selected,
            iconNormal = R.drawable.ic_0
        )

    // Renders the trial tariff unselected, showing both title and description.
    TabletTariffSquare(
        onClickItem = { },
        squareTariffInfoSize = size,
        isTariffSelected = false,
        tariffInfo = info
    )
}

@Preview
@Composable
private fun TariffSquareTrialSelectedPreview() {
    val config = LocalConfiguration.current
    val size = config.toTabletSquareTariffInfoSize(1)
    // The newline in the title previews a two-line title in the selected state.
    val info =
        TariffInfo(
            id = 1,
            title = "Месяц\nбесплатно",
            description = "далее 299 ₽",
            iconSelected = R.drawable.ic_0_selected,
            iconNormal = R.drawable.ic_0
        )

    // Selected state, so the larger block size and the iconSelected drawable are used.
    TabletTariffSquare(
        onClickItem = { },
        squareTariffInfoSize = size,
        isTariffSelected = true,
        tariffInfo = info
    )
}

@Preview
@Composable
private fun TariffSquare1MonthPreview() {
    val config = LocalConfiguration.current
    val size = config.toTabletSquareTariffInfoSize(1)
    // A null description exercises the branch where only the title is drawn.
    val info =
        TariffInfo(
            id = 1,
            title = "1 месяц",
            description = null,
            iconSelected = R.drawable.ic_299_selected,
            iconNormal = R.drawable.ic_299
        )

    TabletTariffSquare(
        onClickItem = { },
        squareTariffInfoSize = size,
        isTariffSelected = false,
        tariffInfo = info
    )
}

@Preview
@Composable
private fun TariffSquare1MonthSelectedPreview() {
    val config = LocalConfiguration.current
    val size = config.toTabletSquareTariffInfoSize(1)
    // Same data as the unselected one-month preview, so the two can be compared side by side.
    val info =
        TariffInfo(
            id = 1,
            title = "1 месяц",
            description = null,
            iconSelected = R.drawable.ic_299_selected,
            iconNormal = R.drawable.ic_299
        )

    TabletTariffSquare(
        onClickItem = { },
        squareTariffInfoSize = size,
        isTariffSelected = true,
        tariffInfo = info
    )
}
