/*
 * Decodes a Roll from either of two JSON shapes. A bare string becomes a single com item. An
 * object becomes a list of com items plus an optional promo URL. Any other type gives an empty
 * roll.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.json.JsonEntity
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.then

internal object RollKodable : IKodable<Roll> {
	override fun readValue(reader: JsonReader): Roll = when (reader.nextType()) {
		JsonEntity.string -> Roll(listOf(RollURLItem(reader.readString(), RollItemType.com)))

		JsonEntity.`object` -> {
			val points = StringKodable.dictionary.readValue(reader).toMutableMap()

			val promo = points["promo_url"]
			// promo_url is removed before sorting, so it never becomes a roll item.
			points.remove("promo_url")

			// URLs are ordered by their keys: shorter keys first, then alphabetically
			val sortedUrls = points.toSortedMap(lengthThenNatural)

			Roll(sortedUrls.values.map { RollURLItem(it, RollItemType.com) }, promo)
		}

		else -> Roll(emptyList())
	}

	/**
	 * Orders keys by length and then by natural order, so "url9" comes before "url10", unlike
	 * plain string order.
	 */
	@JvmField
	val lengthThenNatural: Comparator<String> = compareBy<String> { it.length }.then(naturalOrder())

	override fun writeValue(writer: JsonWriter, instance: Roll) {
	}
}
