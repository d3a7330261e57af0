/*
 * Draws a fixed-style "show all series" button by passing a localized label, an icon and
 * hard-coded sizes, colors and typography to the shared MoreButton. Callers can only add modifiers
 * and supply the click handler. Because isLoading is always false, the button never shows a
 * loading state.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey4
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.project.R

@Composable
fun ShowAllSeriesButton(
    modifier: Modifier = Modifier,
    onClick : () -> Unit,
){
    // The caller's modifier comes before the 48dp height in the chain, so a height the caller
    // already set takes precedence over it. The ripple uses the text color at 12% alpha.
    MoreButton(
        modifier = modifier
            .height(48.dp),
        textModifier = Modifier
            .padding(bottom = 4.dp),
        radius = 16.dp,
        iconHeight = 16.dp,
        textSize = 14.sp,
        fontWeight = FontWeight.Normal,
        text = stringResource(R.string.ps_show_all_series_button),
        icon = painterResource(R.drawable.ic_ps_all_series),
        iconPadding = 12.dp,
        textColor = white0,
        colorDefault = grey4,
        colorDisabled = darkL3,
        rippleColor = white0.copy(alpha = 0.12f),
        isLoading = false,
        letterSpacing = (-0.25f).sp,
        fontFamily = styreneA,
        onClick = onClick
    )
}
