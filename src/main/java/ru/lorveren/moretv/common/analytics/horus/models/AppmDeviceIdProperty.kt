/*
 * Wraps HorusEventParameters as a (JsonWriter) -> Unit callback that emits appm_device_id as a
 * JSON string value.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Writes the appm_device_id property value, or null when absent.
 */
class AppmDeviceIdProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * The field is read on each call, not captured at construction.
   */
  override fun invoke(writer: JsonWriter) {
    StringKodable.writeValueOrNull(writer, parameters.appm_device_id)
  }
}
