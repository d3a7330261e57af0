/*
 * Converts ServicePackage to and from JSON objects with the kodable library. readValue collects
 * the three known keys, skipping any others. It then requires each of the three to be present and
 * non-null before building the object. writeValue emits the same three keys, each through the
 * matching default Int or String kodable.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object ServicePackageKodable : IKodable<ServicePackage> {
  override fun readValue(reader: JsonReader): ServicePackage {
    var id: Int? = null
    var name: String? = null
    var shortName: String? = null

    // Keys are matched by exact name in any order. A repeated key overwrites the earlier value,
    // and unknown keys are skipped rather than failing the read.
    reader.iterateObject { key ->
      when (key) {
        "id" -> id = IntKodable.readValueOrNull(reader)
        "name" -> name = StringKodable.readValueOrNull(reader)
        "shortName" -> shortName = StringKodable.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }

    // A missing key and an explicit JSON null both leave the variable null, so either one fails
    // these checks. The !! below relies on all three checks having passed.
    propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.ServicePackage")

    propertyAssert(name, "name", "ru.lorveren.moretv.purchase_api.models.ServicePackage")

    propertyAssert(shortName, "shortName", "ru.lorveren.moretv.purchase_api.models.ServicePackage")

    return ServicePackage(id = id!!, name = name!!, shortName = shortName!!)
  }

  override fun writeValue(writer: JsonWriter, instance: ServicePackage) {
    writer.iterateObject(
      sequenceOf(
        objectProperty("id", instance.id)
        { IntKodable.writeValue(this, instance.id) },
        objectProperty("name", instance.name)
        { StringKodable.writeValue(this, instance.name) },
        objectProperty("shortName", instance.shortName)
        { StringKodable.writeValue(this, instance.shortName) }
      )
    )
  }
}
