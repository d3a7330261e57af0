/*
 * Decides whether to offer a discount to a current subscriber. It joins the active subscription,
 * an offer screen parsed from stored remote settings, and the current offer modifier.
 * SaleAvailable is emitted only when all three exist and the subscription has no modifier yet.
 */
package ru.lorveren.moretv.profile.domain.use_case

import android.util.Log
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.profile.domain.model.SaleInfo
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.subscription.modifiers.domain.interactor.SubscriptionModifierInteractor
import ru.lorveren.moretv.subscription.modifiers.data.models.RiddlerOfferScreen

class GetSaleInfoUseCase(
    private val purchaseService: PurchaseService,
    private val subscriptionModifierInteractor: SubscriptionModifierInteractor,
    private val preferencesStorageRepository: PreferencesStorageRepository,
) {

    private val gson = Gson()

    operator fun invoke(): Flow<SaleInfo> {

        // Null settings are dropped, so nothing is emitted until settings have been stored.
        val riddlerFlow = preferencesStorageRepository.observeRiddlerSettings()
            .filterNotNull()

        // Uses the first config named DiscountOfferExperiment that is flagged as JSON. A missing
        // or empty value gives a null screen.
        val riddlerOfferScreenFlow = riddlerFlow.map { configs ->
            val value = configs.find { it.name == "DiscountOfferExperiment" && it.isValueJson == true }?.value
            // Malformed JSON is logged and becomes null rather than failing the flow, so
            // downstream it means SaleUnavailable.
            runCatching {
                if (!value.isNullOrEmpty()) gson.fromJson(value, RiddlerOfferScreen::class.java) else null
            }.onFailure {
                Log.e("#gson", "parseLikeObject: $value", it)
            }.getOrNull()
        }

        val offerModifierFlow = subscriptionModifierInteractor.observeCurrentOfferModifier()

        // The subtitle's {{modifierDescription}} placeholder is replaced, ignoring case, with the
        // modifier's benefit description, or with an empty string if that is absent. For example,
        // "Get {{modifierDescription}}" with the description "30% off" becomes "Get 30% off".
        return combine(
            purchaseService.activeSubscriptionState,
            riddlerOfferScreenFlow,
            offerModifierFlow
        ) { activeSubscription, riddlerOfferScreen, modifierDetails ->
            when {
                // оффер показывается только подписчикам, у подписки которых ещё нет модификатора
                riddlerOfferScreen == null || activeSubscription == null || activeSubscription.subscriptionModifier != null || modifierDetails == null -> SaleInfo.SaleUnavailable
                else -> SaleInfo.SaleAvailable(
                    title = riddlerOfferScreen.title,
                    subtitle = riddlerOfferScreen.subtitle?.replace(
                        newValue = modifierDetails.modifier?.benefits?.description.orEmpty(),
                        oldValue = "{{modifierDescription}}",
                        ignoreCase = true
                    ),
                    buttonText = riddlerOfferScreen.activationButtonText,
                    modifierId = modifierDetails.modifier?.id
                )
            }
        }
    }
}
