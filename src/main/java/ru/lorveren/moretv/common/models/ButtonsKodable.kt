/*
 * Decodes a JSON object into Buttons, passing each of the positive, negative and neutral values to
 * ButtonKodable.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object ButtonsKodable : IKodable<Buttons> {
  override fun readValue(reader: JsonReader): Buttons {
    var positive: Button? = null
    var negative: Button? = null
    var neutral: Button? = null

    // Other keys are skipped and any absent role stays null, so {"positive":{}} gives a positive
    // Button(null, null) and no others.
    reader.iterateObject { name ->
      when (name) {
        "positive" -> {
          positive =  ButtonKodable.readValueOrNull(reader) }
        "negative" -> {  negative =  ButtonKodable.readValueOrNull(reader) }
        "neutral" -> {  neutral =  ButtonKodable.readValueOrNull(reader) }

        else -> reader.skipValue()
      }
    }

    return Buttons(
            positive = positive,
            negative = negative,
            neutral = neutral,
    )
  }

}
