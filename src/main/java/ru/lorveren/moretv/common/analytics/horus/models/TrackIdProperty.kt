/*
 * Callback form of HorusEventParameters that emits track_id into a JsonWriter as a string.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Writes the track_id property value, or null when absent.
 */
class TrackIdProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * The field is read on each call, so the value current at serialization time is written.
   */
  override fun invoke(writer: JsonWriter) {
    StringKodable.writeValueOrNull(writer, parameters.track_id)
  }
}
