/*
 * Renders a gamification offer from its screen info. The not-achieved view appears when that part
 * is present, and the achieved view appears when its part is present, so both can show together.
 */
package ru.lorveren.moretv.subscription.offer.presentation.gamification

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.subscription.offer.domain.models.GamificationOfferScreenInfo

@Composable
fun GamificationOfferWidget(offerScreenInfo: GamificationOfferScreenInfo, onClickApplyModifier: () -> Unit) {
    offerScreenInfo.notAchievedScreenInfo?.let {
        GamificationOfferNotAchieved(offerScreenInfo.notAchievedScreenInfo)
    }
    if (offerScreenInfo.achievedScreenInfo != null) {
        // Only the achieved view receives the loading flag, the error text and the apply callback.
        GamificationOfferAchieved(offerScreenInfo.achievedScreenInfo, offerScreenInfo.isLoading, offerScreenInfo.errorText, onClickApplyModifier)
    }
}
