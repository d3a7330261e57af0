package ru.lorveren.moretv.subscription_manager.mobile.presentation.disable.wink.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription_manager.mobile.R

// Half-transparent cross icon
internal val winkSubscriptionInfoMobileCrossIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = null,
        tint = white0.copy(alpha = 0.5f),
        modifier = Modifier.padding(9.dp)
    )
}
