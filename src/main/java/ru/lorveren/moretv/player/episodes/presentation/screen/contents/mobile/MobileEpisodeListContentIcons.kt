/*
 * Composable lambdas that draw the cross drawable tinted white0; the null content description
 * means accessibility services do not announce the icon.
 */
package ru.lorveren.moretv.player.episodes.presentation.screen.contents.mobile

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.player.episodes.R

/**
 * A value rather than a function, so it can be passed straight into composable slot parameters.
 */
internal val CrossIcon = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = null,
        tint = white0,
    )
}

/**
 * Draws the same drawable with the same tint as CrossIcon.
 */
internal val CrossIconAlt = @Composable {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = null,
        tint = white0,
    )
}
