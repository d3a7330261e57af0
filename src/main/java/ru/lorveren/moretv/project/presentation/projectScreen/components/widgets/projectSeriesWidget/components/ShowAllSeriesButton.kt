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

/**
 * Styled "show all series" button over MoreButton. Callers choose only the modifier and the click
 * handler. Label, icon, font, colors and spacing are all fixed here.
 */
@Composable
fun ShowAllSeriesButton(
    modifier: Modifier = Modifier,
    onClick : () -> Unit,
){
    // The 48dp height is chained after the caller's modifier. The ripple is white at 12% alpha,
    // drawn over the grey4 background.
    MoreButton(
        modifier = modifier
            .height(48.dp),
        modifierLabel = Modifier
            .padding(bottom = 4.dp),
        sizeIconStart = 16.dp,
        sizeLabel = 14.sp,
        weightLabel = FontWeight.Normal,
        label = stringResource(R.string.ps_show_all_series_button),
        painterStartIcon = painterResource(R.drawable.ic_ps_all_series),
        paddingForeground = 12.dp,
        colorForegroundContent = white0,
        isStrokeActive = false,
        colorBackground = grey4,
        colorForegroundActive = darkL3,
        colorForegroundPressed = white0,
        colorRippActive = white0.copy(alpha = 0.12f),
        iconBefore = false,
        letterSpace = (-0.25f).sp,
        font = styreneA,
        onClick = onClick
    )
}
