/*
 * Shows a small centred notice with the tv_program_may_not_be_appropriate string on a grey rounded
 * background. It holds no state and takes only an optional modifier.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.tvscreen.R

@Composable
fun ProgramNotAvailableBlock(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so it can size or place the block from outside. The
    // background is applied before the padding, so the grey shape also covers the padded area.
    Text(
        text = stringResource(R.string.tv_program_may_not_be_appropriate),
        modifier = modifier
            .background(grey0, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 12.5.dp, vertical = 4.dp),
        color = white1,
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = montserrat,
        textAlign = TextAlign.Center,
    )
}
