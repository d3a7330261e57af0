/*
 * Looks up a subscription's modifiers at /Subscriptions/Modifiers under API V1, decoding each
 * entry with CheckModifierKodable from the moreDataPath section. fetchTrialModifiers narrows the
 * query to trial extensions and returns one usable modifier or null.
 */
package ru.lorveren.moretv.common.modules.subscription.network

import pro.horovodovodo4ka.kodable.core.types.KodablePath

import ru.lorveren.moretv.common.modules.requests.GenericRequest
import ru.lorveren.moretv.common.modules.subscription.network.models.CheckModifier
import ru.lorveren.moretv.common.modules.subscription.network.models.CheckModifierKodable
import ru.lorveren.moretv.common.services.networkservice.api.ApiVersion
import ru.lorveren.moretv.common.services.networkservice.api.moreDataPath

class CheckSubscriptionModifiersRequest : GenericRequest<CheckModifier>("/Subscriptions/Modifiers", CheckModifierKodable, version = ApiVersion.V1) {

    override val jsonPath: KodablePath = moreDataPath

    suspend fun fetchTrialModifiers(subscriptionId: Int): CheckModifier? {

        // Both values are cast to Any so the Int id and the String type fit one map. For id 42 the
        // parameters are subscriptionId=42 and type=TRIAL_EXTENSION.
        val params = mapOf(
            "subscriptionId" to subscriptionId as Any,
            "type" to "TRIAL_EXTENSION" as Any
        )

        // The endpoint answers with a list; pick the first valid trial extension
        return list(params)
            .getOrThrow()
            .find { it.isValidTrialExtension() }
    }
}
