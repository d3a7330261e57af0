/*
 * Converts ServicePackage to and from a JSON object with the keys id, name and shortName. Reading
 * gathers those keys in any order into nullable locals, skips any other key, then requires all
 * three before building the model. Writing emits the same three properties in a fixed order
 * through the library's object iteration.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ServicePackageKodable : IKodable<ServicePackage> {

    override fun readValue(reader: JsonReader): ServicePackage = with(reader) {

        var id: Int? = null
        var name: String? = null
        var shortName: String? = null


        // Key order in the input does not matter. A repeated key keeps its last value because each
        // assignment overwrites the previous one.
        iterateObject { k ->

            when (k) {

                "id"        -> id = IntKodable.readValueOrNull(reader)
                "name"      -> name = StringKodable.readValueOrNull(reader)
                "shortName" -> shortName = StringKodable.readValueOrNull(reader)
                else        -> reader.skipValue()

            }
        }

        // These checks run before the !! unwraps below and name the missing field and its type.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.subscription.network.models.ServicePackage")
        propertyAssert(name, "name", "ru.lorveren.moretv.common.modules.subscription.network.models.ServicePackage")
        propertyAssert(shortName, "shortName", "ru.lorveren.moretv.common.modules.subscription.network.models.ServicePackage")

        ServicePackage(
                id = id!!,
                name = name!!,
                shortName = shortName!!
        )

    }

    /**
     * Writes exactly the keys that readValue expects, so output that is read back yields an equal
     * data class.
     */
    override fun writeValue(writer: JsonWriter, instance: ServicePackage) = writer.iterateObject(sequenceOf(
            objectProperty("id", instance.id) { IntKodable.writeValue(this, instance.id) },
            objectProperty("name", instance.name) { StringKodable.writeValue(this, instance.name) },
            objectProperty("shortName", instance.shortName) { StringKodable.writeValue(this, instance.shortName) }
    ))
}
