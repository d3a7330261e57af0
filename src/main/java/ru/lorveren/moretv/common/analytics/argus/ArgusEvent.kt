/*
 * Base for analytics events that pair a target with a typed attributes payload. The encoder writes
 * an event as a JSON object whose type comes from the target and whose attributes are written by
 * the payload's own encoder.
 */
package ru.lorveren.moretv.common.analytics.argus

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty

abstract class ArgusEvent<Attrs: Any> protected constructor(val target: ArgusTarget, private val attributes: Attrs, private val attributesEncoder: IKodable<Attrs>) {

    /**
     * A new encoder object is built on each read, and it writes the instance it is handed, not the
     * event that produced it.
     */
    val encoder: IKodable<ArgusEvent<Attrs>>
        get() =
            object : IKodable<ArgusEvent<Attrs>> {
                override fun writeValue(writer: JsonWriter, instance: ArgusEvent<Attrs>) {

                    writer.iterateObject(
                        sequenceOf(
                            objectProperty("type", instance.target.type) { writer.writeString(instance.target.type) },
                            objectProperty("attributes", instance.attributes) { instance.attributesEncoder.writeValue(writer, instance.attributes) }
                        )
                    )
                }
            }
}
