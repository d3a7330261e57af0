/*
 * Draws the header row of one day's programme: a full-width box of fixed 42dp height with the
 * title centred and a 1dp black divider along its bottom edge. The preview function renders the
 * same row with a fixed sample title.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat

@Composable
internal fun TvProgramHeaderPlaceholder(title: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp),
        contentAlignment = Alignment.TopStart
    ) {
            // Centre alignment here overrides the box's TopStart default. One line with an
            // ellipsis keeps a long title from wrapping past the fixed 42dp height.
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = title,
                color = white0,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserrat,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Bottom divider line
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(black)
            )
    }
}

/**
 * Takes no parameters, so it can be rendered without any programme data.
 */
@Composable
internal fun TvProgramHeaderPlaceholderPreview() {
    TvProgramHeaderPlaceholder(title = "22 сентября, вторник")
}
