/*
 * Callback that writes video_position through LongKodable, so it is emitted as a number, not a
 * string.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import pro.horovodovodo4ka.kodable.core.defaults.LongKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.writeValueOrNull

/**
 * Writes the video_position property value, or null when absent.
 */
class VideoPositionProperty(private val parameters: HorusEventParameters) : (JsonWriter) -> Unit {
  /**
   * The field is read on each call; a null value takes the OrNull path.
   */
  override fun invoke(writer: JsonWriter) {
    LongKodable.writeValueOrNull(writer, parameters.video_position)
  }
}
