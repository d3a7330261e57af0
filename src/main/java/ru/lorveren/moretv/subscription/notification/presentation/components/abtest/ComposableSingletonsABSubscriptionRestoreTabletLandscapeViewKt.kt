/*
 * Holds one composable that draws the close icon, tinted white at 87% opacity and with no content
 * description, so accessibility services treat it as decorative.
 */
package ru.lorveren.moretv.subscription.notification.presentation.components.abtest

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.elbenia.videomore.R
import ru.lorveren.moretv.core_compose.ui.theme.white0

internal object ComposableSingletonsABSubscriptionRestoreTabletLandscapeViewKt {
    @JvmField
    val closeIcon: @Composable () -> Unit = { ->
        Icon(
            painter = painterResource(id = R.drawable.ic_close_white_24dp),
            contentDescription = null,
            tint = white0.copy(alpha = 0.87f)
        )
    }
}
