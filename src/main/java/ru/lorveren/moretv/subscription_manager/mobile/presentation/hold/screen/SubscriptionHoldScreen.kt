/*
 * Collects the hold view model's nullable screen info as Compose state and renders a tablet or
 * phone layout from it. Each layout gets the same two callbacks, which send close and confirm
 * clicks back to the view model.
 */
package ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.subscription_manager.mobile.domain.models.HoldScreenInfo
import ru.lorveren.moretv.subscription_manager.mobile.presentation.hold.SubscriptionHoldViewModel

@Composable
fun HoldScreen(
    viewModel: SubscriptionHoldViewModel,
) {
    // Reads the flow's current value first, so the screen starts from whatever the view model
    // already holds; each later value triggers recomposition.
    val holdScreenInfo: HoldScreenInfo? by viewModel.holdScreenInfo.collectAsState()

    // While the info is null nothing is drawn, so the screen stays blank until the view model
    // supplies data.
    holdScreenInfo?.let {
        // Tablets and phones use separate layouts for the same screen info
        if (isTablet()) {
            // The first lambda handles close and the second handles OK, and each runs only when
            // the layout invokes it.
            HoldTabletContent(it, { viewModel.onClickClose() }, { viewModel.onClickOk() })
        } else {
            HoldMobileContent(it, { viewModel.onClickClose() }, { viewModel.onClickOk() })
        }
    }
}
