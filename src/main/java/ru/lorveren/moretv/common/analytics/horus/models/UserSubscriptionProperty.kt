/*
 * Callback that writes user_subscription as a JSON string into the given JsonWriter.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter

/**
 * Writes the user_subscription property value.
 */
class UserSubscriptionProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * Plain writeValue, with no null branch, unlike the OrNull writers.
   */
  override fun invoke(writer: JsonWriter) = StringKodable.writeValue(writer, parameters.user_subscription)
}
