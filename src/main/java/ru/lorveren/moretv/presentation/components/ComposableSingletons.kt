/*
 * Holds one prebuilt composable that draws a 16 dp rounded close icon tinted with the white colour
 * resource. Because it is stored as a value, every use shares this same lambda instance.
 */
package ru.lorveren.moretv.presentation.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.feature.usersAlarm.mobile.R

@Suppress("ktlint")
public object `ComposableSingletons$IconCloseKt` {
  /**
   * The null content description marks the icon as decorative for accessibility services.
   */
  internal val closeIcon: @Composable () -> Unit = @Composable {
    Icon(
      imageVector = Icons.Rounded.Close,
      contentDescription = null,
      modifier = Modifier.size(16.dp),
    tint = colorResource(R.color.white),
  )
  }

}
