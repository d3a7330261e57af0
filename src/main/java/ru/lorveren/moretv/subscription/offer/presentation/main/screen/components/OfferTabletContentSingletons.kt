/*
 * Keeps one shared close-button icon for the tablet offer content, held in an object so every use
 * refers to the same composable lambda.
 */
package ru.lorveren.moretv.subscription.offer.presentation.main.screen.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.subscription.offer.R

object `ComposableSingletons$OfferTabletContentKt` {
    /**
     * Same cross drawable as the mobile icon, tinted white0 with 9 dp padding and no accessibility
     * label.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
        /* painter = */ painterResource(R.drawable.ic_cross),
        /* contentDescription = */ null,
        /* modifier = */   Modifier.padding(9.dp),
        /* tint = */       white0
    )
    }
}
