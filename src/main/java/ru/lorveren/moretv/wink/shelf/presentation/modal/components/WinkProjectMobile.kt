package ru.lorveren.moretv.wink.shelf.presentation.modal.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.wink.shelf.R

/**
 * Cross icon kept as one shared lambda instance. With a null contentDescription, accessibility
 * services skip it, and the padding adds 5.dp around it.
 */
internal val mobileLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        tint = white0,
        contentDescription = null,
        modifier = Modifier
            .padding(5.dp)
    )
}
