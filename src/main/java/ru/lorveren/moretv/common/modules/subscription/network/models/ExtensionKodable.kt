/*
 * Reads and writes Extension as a JSON object with one required integer field, trial: readValue
 * collects it while scanning the keys, checks it, then builds the model.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ExtensionKodable : IKodable<Extension> {

  override fun readValue(reader: JsonReader): Extension {

    var trial: Int? = null
    // Every other key is skipped, and a repeated trial key keeps the last value read.
    reader.iterateObject {
      when (it) {
        "trial" -> {
          trial = IntKodable.readValueOrNull(reader)
        }
        else -> {
          reader.skipValue()
        }
      }
    }

    // A missing or null trial stops decoding here or at the !! below.
    trial.propertyAssert(
        "trial",
        "ru.lorveren.moretv.common.modules.subscription.network.models.Extension"
    )

    return Extension(trial = trial!!)
  }

  override fun writeValue(writer: JsonWriter, instance: Extension) {

    writer.iterateObject(
        sequenceOf(

            objectProperty("trial", instance.trial) {
              IntKodable.writeValue(this, instance.trial)
            }
        )
    )
  }
}
