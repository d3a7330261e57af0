package ru.lorveren.moretv.cast.presentation.castScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.Shimmer
import ru.lorveren.moretv.core_compose.ui.theme.darkL2

/**
 * Placeholder for a cast group title while the cast loads: a title-sized bar centred in a band of
 * the given height.
 */
@Composable
fun CastHeaderWithBackgroundDummy(
    modifier: Modifier = Modifier,
    height: Dp,
) {
    Box(
        modifier = modifier
            .height(height)
            .background(darkL2),
    ) {
        Shimmer(
            modifier = Modifier
                .align(Alignment.Center)
                .width(160.dp)
                .height(20.dp)
        )
    }
}
