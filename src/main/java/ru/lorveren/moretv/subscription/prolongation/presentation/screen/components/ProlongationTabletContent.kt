package ru.lorveren.moretv.subscription.prolongation.presentation.screen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.prolongation.R

/**
 * File-private, so the same name can be declared again in other files of this package. Stored as a
 * composable lambda so it can be passed as slot content.
 */
private val CLOSE_ICON = @Composable {
    // The null description marks the icon as decorative. The 9dp padding adds 18dp per axis around
    // the icon's own size.
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = null,
        modifier = Modifier.padding(9.dp),
        tint = white0,
    )
}
