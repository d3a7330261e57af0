/*
 * Callback that writes viewport_height through IntKodable, so it is emitted as a number, not a
 * string.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Writes the viewport_height property value, or null when absent.
 */
class ViewportHeightProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * The field is read on each call; a null value takes the OrNull path.
   */
  override fun invoke(writer: JsonWriter) {
    IntKodable.writeValueOrNull(writer, parameters.viewport_height)
  }
}
