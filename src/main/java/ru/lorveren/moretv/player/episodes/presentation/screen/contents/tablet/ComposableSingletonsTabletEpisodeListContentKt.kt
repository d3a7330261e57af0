package ru.lorveren.moretv.player.episodes.presentation.screen.contents.tablet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.player.episodes.R

/** Static singletons **/
public object `ComposableSingletons$TabletEpisodeListContentKt` {
  /**
   * closeIcon: white cross (close) icon
   */
  internal val closeIcon: @Composable () -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        contentDescription = null,
        tint = white0,
      )
  }

  /**
   * previewCloseIcon: white cross (close) icon
   */
  internal val previewCloseIcon: @Composable () -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        contentDescription = null,
        tint = white0,
      )
  }
}
