package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes the user_subscription property value.
 */
class UserSubscriptionProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * Uses writeValue, so this property always goes out as a string value.
   */
  override fun invoke(p1: JsonWriter) = StringKodable.writeValue(p1, parameters.user_subscription)
}
