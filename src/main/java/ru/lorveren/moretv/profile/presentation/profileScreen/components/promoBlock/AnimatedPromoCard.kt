/*
 * Shows a promo card inside an animated block that expands and fades in or out, driven by the
 * promo held in the profile state. Wink subscription promos get their own card with title, button
 * and link. Full-price and trial promos get a generic card whose button label is formatted with
 * the price or period. Both cards send clicks back through the same user action callback.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.promoBlock

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.profile.R
import ru.lorveren.moretv.profile.domain.model.PromoInfo
import ru.lorveren.moretv.profile.presentation.profileScreen.action.ProfileUserAction
import ru.lorveren.moretv.profile.presentation.profileScreen.state.PromoState

@Composable
fun AnimatedPromoCard(
    modifier: Modifier = Modifier,
    promoState: PromoState,
    onUserAction: (ProfileUserAction) -> Unit,
) {
    val promoInfo = promoState.promoInfo
    // The label is resolved outside the animation so the generic branch can check it. Every other
    // promo type yields null here.
    val buttonText: String? =
        when (promoInfo) {
            is PromoInfo.FullPrice -> stringResource(R.string.pi_promo_button_full_price, promoInfo.price)
            is PromoInfo.Trial -> stringResource(R.string.pi_promo_button_trial, promoInfo.period)
            else -> null
        }

    // Only an Unavailable promo hides the block.
    AnimatedVisibility(
        visible = promoInfo !is PromoInfo.Unavailable,
        enter = fadeIn() + expandVertically(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        // A visible promo that is neither Wink nor labelled leaves the animated area empty.
        if (promoInfo is PromoInfo.WinkSubscription) {
            PromoWinkCard(
                modifier = modifier.padding(top = 24.dp),
                title = promoInfo.title,
                button = promoInfo.button,
                winkUrl = promoInfo.winkUrl,
                onUserAction = onUserAction,
            )
        } else if (!buttonText.isNullOrEmpty()) {
            // This card uses the caller's modifier without the extra top padding given to the Wink
            // card.
            PromoCard(modifier, buttonText, onUserAction)
        }
    }
}
