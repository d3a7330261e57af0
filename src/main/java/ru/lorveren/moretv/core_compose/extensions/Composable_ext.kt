package ru.lorveren.moretv.core_compose.extensions

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import ru.lorveren.moretv.core.utils.isTablet as contextIsTablet

/**
 * Same answer as Context.isTablet, read from the composition's context.
 */
@Composable
fun isTablet(): Boolean = LocalContext.current.contextIsTablet()

/**
 * Read from the composition's configuration, so it recomposes on rotation.
 */
@Composable
fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * A click with no indication drawn.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
