package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Writes the track_id property value, or null when absent.
 */
class TrackIdProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  override fun invoke(p1: JsonWriter) {
    // A null track id is serialized as JSON null by writeValueOrNull.
    StringKodable.writeValueOrNull(p1, parameters.track_id)
  }
}
