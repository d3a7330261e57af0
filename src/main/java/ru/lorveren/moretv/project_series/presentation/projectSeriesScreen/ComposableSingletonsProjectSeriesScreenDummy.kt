package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.red1

/**
 * Holds the composable lambda used by the dummy project series screen:
 * a 100dp red placeholder box.
 */
@Suppress("unused")
object ComposableSingletonsProjectSeriesScreenDummyKt {
  /**
   * Size is applied before background, so the red fill covers exactly the 100dp square.
   */
  internal val placeholderBox: @Composable () -> Unit = {
    Box(modifier = Modifier.run {
        this.size(100.dp)
            .background(color = red1)
      })
  }
}
