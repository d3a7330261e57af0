package ru.lorveren.moretv.player.episodes.presentation.screen.contents.tablet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.player.episodes.R

/** Static singletons **/
public object `ComposableSingletons$TabletEpisodeListContentKt` {
  /**
   * lambda-1: white cross (close) icon
   */
  internal val `lambda-1`: @Composable () -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        contentDescription = null,
        tint = white0,
      )
  }

  /**
   * lambda-2: white cross (close) icon
   */
  internal val `lambda-2`: @Composable () -> Unit = {
      Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        contentDescription = null,
        tint = white0,
      )
  }
}
