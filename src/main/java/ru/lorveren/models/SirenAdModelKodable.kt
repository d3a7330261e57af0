/*
 * Reads the SirenAdModel wrapper object, keeping only its "data" member, which SirenDataKodable
 * decodes. All other members are skipped.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

internal object SirenAdModelKodable : IKodable<SirenAdModel> {
	override fun readValue(reader: JsonReader): SirenAdModel {
		var data: SirenData? = null

		reader.iterateObject { name ->
			when (name) {
				"data" -> data = SirenDataKodable.readValueOrNull(reader)
				else -> reader.skipValue();
			}
		}

		// data is checked by propertyAssert, labelled with the property and class names, before
		// the !! below forces it to non-null.
		data.propertyAssert("data", "ru.lorveren.models.SirenAdModel")

		return SirenAdModel(data!!)
	}
}
