/*
 * Builds a ServiceTariff from one JSON object. Each recognised key is passed to the matching
 * element reader, and any other key is skipped. After the object is read, the required fields are
 * checked with propertyAssert and then the model is constructed. Nested tariffs, options and
 * advantages are read as lists through the list readers of their own Kodable objects.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object ServiceTariffKodable : IKodable<ServiceTariff> {
    override fun readValue(reader: JsonReader): ServiceTariff {
        // Every field starts as null. A key that is absent from the JSON therefore stays null, and
        // the checks below can catch it.
        var id: Int? = null
        var name: String? = null
        var shortName: String? = null
        var state: ServiceTariffState? = null
        var purchaseType: PurchaseType? = null
        var options: List<Option>? = null
        var tariffs: List<Tariff>? = null
        var advantages: List<AdvantageOption>? = null
        // Keys can come in any order. If a key appears twice, the later value replaces the earlier
        // one.
        reader.iterateObject {
            when (it) {
                "shortName" -> shortName = StringKodable.readValueOrNull(reader)
                "purchaseType" -> purchaseType = PurchaseTypeKodable.readValueOrNull(reader)
                "tariffs" -> tariffs = TariffKodable.list.readValueOrNull(reader)
                "options" -> options = OptionKodable.list.readValueOrNull(reader)
                "id" -> id = IntKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "state" -> state = ServiceTariffStateKodable.readValueOrNull(reader)
                "advantages" -> advantages = AdvantageOptionKodable.list.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Only id, name, state, options and tariffs are checked. shortName, purchaseType and
        // advantages can be missing or JSON null, and they reach the constructor as null.
        propertyAssert(id, "id", "ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff")
        propertyAssert(name, "name", "ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff")
        propertyAssert(state, "state", "ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff")
        propertyAssert(options, "options", "ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff")
        propertyAssert(tariffs, "tariffs", "ru.lorveren.moretv.common.modules.subscription.network.models.ServiceTariff")
        // Each !! relies on the propertyAssert calls above. A JSON null read by readValueOrNull
        // also leaves a required field null.
        return ServiceTariff(id!!, name!!, shortName, state!!, purchaseType, options!!, tariffs!!, advantages)
    }
}
