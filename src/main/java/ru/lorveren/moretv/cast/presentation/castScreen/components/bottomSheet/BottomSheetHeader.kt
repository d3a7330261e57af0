/*
 * Draws a full-width strip for the top of a bottom sheet with a small grey rounded bar centered in
 * it, sized by the exported height constant.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.grey0

/**
 * Plain integer, turned into dp where it is used.
 */
const val BOTTOM_SHEET_HEADER_HEIGHT = 54

@Composable
fun BottomSheetHeader() {
    // Padding is applied after height, so the 12 dp bottom padding comes out of the 54 dp, leaving
    // 42 dp in which the bar is centered.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(BOTTOM_SHEET_HEADER_HEIGHT.dp)
            .padding(bottom = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The 5 dp corner radius is half the 10 dp height, so both ends of the 50 dp bar are fully
        // round.
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(10.dp)
                .background(
                    color = grey0,
                    shape = RoundedCornerShape(5.dp),
                ),
        )
    }
}

@Preview
@Composable
private fun BottomSheetHeaderPreview() {
    BottomSheetHeader()
}
