/*
 * Reads a remote setting for the email-confirmation promo and parses it as JSON settings. For a
 * non-anonymous user with the promo enabled, it then fetches the offer modifier to report how many
 * subscription days confirming the email would grant. Any missing value or failed step yields null
 * rather than an error.
 */
package ru.lorveren.moretv.profile.data

import android.util.Log
import com.google.gson.GsonBuilder
import ru.lorveren.moretv.common.models.MailConfirmMotivationSettings
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest
import ru.lorveren.moretv.common.modules.subscription.network.EmailConfirmationOfferModifierRequest
import ru.lorveren.moretv.profile.domain.GiftedDaysRepository
import ru.lorveren.moretv.profile.domain.model.GiftedDays
import ru.lorveren.moretv.user_api.User

internal class GiftedDaysRepositoryImpl : GiftedDaysRepository {

    private val gson = GsonBuilder().create()

    override suspend fun getGiftedDaysForEmailConfirmation(user: User?): GiftedDays? {

        val setting = SettingRiddlerRequest("app.androidMailConfirmationMotivationPromo")
            .read()
            .getOrNull() ?: return null

        val value = setting.value ?: return null

        if (value.isEmpty()) {
            return null
        }

        if (!setting.isValueJson) {
            return null
        }

        val settings = parseLikeObject<MailConfirmMotivationSettings>(value) ?: return null

        // A null user is not treated as anonymous and passes this check.
        if (user?.isAnonymous == true) {
            return null
        }

        if (!settings.enabled) {
            return null
        }

        // Only the first modifier returned is used; an empty result gives null.
        val offerModifier = EmailConfirmationOfferModifierRequest()
            .fetchEmailConfirmationOfferModifier(settings.modifierId)
            .firstOrNull() ?: return null

        val subscription = offerModifier.modifier?.benefits?.extension?.subscription ?: return null

        return GiftedDays(
            days = subscription,
            modifierId = offerModifier.modifier?.id ?: return null,
        )
    }

    private inline fun <reified T> parseLikeObject(value: String?): T? {
        // Gson failures are logged with the raw value and become null.
        return runCatching {
            if (value.isNullOrEmpty()) {
                return@runCatching null
            }

            gson.fromJson(value, T::class.java)
        }.onFailure {
            Log.e("#gson", "parseLikeObject: $value", it)
        }.getOrNull()
    }
}
