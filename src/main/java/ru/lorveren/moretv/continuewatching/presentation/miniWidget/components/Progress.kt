/*
 * Draws a 3 dp blue bar whose width is the given fraction of the width available to it.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.blue1

@Composable
fun Progress(modifier: Modifier = Modifier, percent: Float) {
    Box(
        modifier = modifier
            .height(3.dp)
            .fillMaxWidth(percent)
            .background(
                blue1
            )
    )
}
