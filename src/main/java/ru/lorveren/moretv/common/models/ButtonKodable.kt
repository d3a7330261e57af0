/*
 * Builds a Button from a single pass over a JSON object's keys, reading text and url as nullable
 * strings.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object ButtonKodable : IKodable<Button> {
  override fun readValue(reader: JsonReader): Button {
    var text: String? = null
    var url: String? = null

    // Unknown keys are skipped, a repeated key keeps its last value and a missing key stays null,
    // so {} yields Button(null, null).
    reader.iterateObject { name ->
      when (name) {
        "text" -> {
          text =  StringKodable.readValueOrNull(reader) }
        "url" -> {  url =  StringKodable.readValueOrNull(reader) }

        else -> reader.skipValue()
      }
    }

    return Button(
            text = text,
            url = url,
    )
  }

}
