/*
 * Builds ServiceTariff from a JSON object with the kodable library. Nested values go to
 * ServiceTariffStateKodable and to list readers built from OptionKodable and TariffKodable. Only
 * readValue is overridden here, and no writeValue is defined in this object.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable

object ServiceTariffKodable : IKodable<ServiceTariff> {
  override fun readValue(reader: JsonReader): ServiceTariff {
    var id: Int? = null
    var name: String? = null
    var shortName: String? = null
    var state: ServiceTariffState? = null
    var options: List<Option>? = null
    var tariffs: List<Tariff>? = null

    // Keys are matched by exact name in any order. Unknown keys are skipped, and a repeated key
    // keeps its last value.
    reader.iterateObject { key ->
      when (key) {
        "id" -> id = IntKodable.readValueOrNull(reader)
        "name" -> name = StringKodable.readValueOrNull(reader)
        "shortName" -> shortName = StringKodable.readValueOrNull(reader)
        "state" -> state = ServiceTariffStateKodable.readValueOrNull(reader)
        "options" -> options = OptionKodable.list.readValueOrNull(reader)
        "tariffs" -> tariffs = TariffKodable.list.readValueOrNull(reader)
        else -> reader.skipValue()
      }
    }

    // Five of the six fields are checked. shortName is not, so a missing or null shortName yields
    // null instead of an error.
    propertyAssert(id, "id", "ru.lorveren.moretv.purchase_api.models.ServiceTariff")

    propertyAssert(name, "name", "ru.lorveren.moretv.purchase_api.models.ServiceTariff")

    propertyAssert(state, "state", "ru.lorveren.moretv.purchase_api.models.ServiceTariff")

    propertyAssert(options, "options", "ru.lorveren.moretv.purchase_api.models.ServiceTariff")

    propertyAssert(tariffs, "tariffs", "ru.lorveren.moretv.purchase_api.models.ServiceTariff")

    return ServiceTariff(
      id = id!!, name = name!!, shortName = shortName, state = state!!, options = options!!,
      tariffs = tariffs!!
    )
  }
}
