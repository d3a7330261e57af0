/*
 * Converts ImpressionsHolder to and from a JSON object with the kodable library. readValue
 * collects six known keys in any order, checks each of them, then builds the holder. writeValue
 * emits the same six keys in a fixed order. The reader passes all six fields explicitly, so the
 * Kodein defaults in ImpressionsHolder never apply to decoded values.
 */
package ru.lorveren.moretv.common.modules.impressions

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

@Suppress("UNCHECKED_CAST")
object ImpressionsHolderKodable : IKodable<ImpressionsHolder> {
	override fun readValue(reader: JsonReader): ImpressionsHolder {
		// Each field starts as null, so a key absent from the JSON stays null until the checks
		// below.
		@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "LocalVariableName")
		var type: String? = null
		@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "LocalVariableName")
		var externalId: Int? = null
		@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "LocalVariableName")
		var impression: String? = null
		@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "LocalVariableName")
		var device: String? = null
		@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "LocalVariableName")
		var timezone: String? = null
		@Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER", "LocalVariableName")
		var subscribe: String? = null
		// If a key repeats, the later value overwrites the earlier one. Unknown keys are skipped
		// so that iteration moves on to the next key.
		reader.iterateObject { key ->
			when(key) {
				"type" -> type = StringKodable.readValueOrNull(reader)
				"externalId" -> externalId = IntKodable.readValueOrNull(reader)
				"impression" -> impression = StringKodable.readValueOrNull(reader)
				"device" -> device = StringKodable.readValueOrNull(reader)
				"timezone" -> timezone = StringKodable.readValueOrNull(reader)
				"subscribe" -> subscribe = StringKodable.readValueOrNull(reader)
				else -> reader.skipValue()
			}
		}
		// All six keys are checked, including device, timezone and subscribe, even though the
		// constructor has defaults for those three.
		propertyAssert(type, "type", "ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder")
		propertyAssert(externalId, "externalId", "ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder")
		propertyAssert(impression, "impression", "ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder")
		propertyAssert(device, "device", "ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder")
		propertyAssert(timezone, "timezone", "ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder")
		propertyAssert(subscribe, "subscribe", "ru.lorveren.moretv.common.modules.impressions.ImpressionsHolder")
		// If any field is still null at this point, its !! throws a NullPointerException.
		return ImpressionsHolder(type = type!!, externalId = externalId!!, impression =
		impression!!, device = device!!, timezone = timezone!!, subscribe = subscribe!!)
	}

	override fun writeValue(writer: JsonWriter, instance: ImpressionsHolder) {
		// The keys written here match the names readValue looks for, so output from this method
		// carries every field that readValue checks.
		writer.iterateObject(sequenceOf(
			objectProperty("type", instance.type) { StringKodable.writeValue(this, instance.type) },
			objectProperty("externalId", instance.externalId) { IntKodable.writeValue(this, instance.externalId) },
			objectProperty("impression", instance.impression) { StringKodable.writeValue(this, instance.impression) },
			objectProperty("device", instance.device) { StringKodable.writeValue(this, instance.device) },
			objectProperty("timezone", instance.timezone) { StringKodable.writeValue(this, instance.timezone) },
			objectProperty("subscribe", instance.subscribe) { StringKodable.writeValue(this, instance.subscribe) }
		))
	}
}
