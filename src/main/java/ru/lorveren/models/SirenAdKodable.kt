/*
 * Reads a SirenAd from a JSON object with up to six roll members, one per position.
 * SirenAdRollKodable decodes each of them. Unrecognised members are skipped, and absent ones stay
 * null.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

internal object SirenAdKodable : IKodable<SirenAd> {
    override fun readValue(reader: JsonReader): SirenAd {
        var preroll: SirenAdRoll? = null
        var pause: SirenAdRoll? = null
        var postroll: SirenAdRoll? = null
        var midroll: SirenAdRoll? = null
        var prePause: SirenAdRoll? = null
		var content: SirenAdRoll? = null

		// Keys must match exactly. If a key repeats, its variable is overwritten, so the last
		// value read wins.
		reader.iterateObject { name ->
			when (name) {
				"pre_roll" -> preroll = SirenAdRollKodable.readValueOrNull(reader)
				"post_roll" -> postroll = SirenAdRollKodable.readValueOrNull(reader)
				"pause_roll" -> pause = SirenAdRollKodable.readValueOrNull(reader)
				"mid_roll" -> midroll = SirenAdRollKodable.readValueOrNull(reader)
				"pre_pause_roll" -> prePause = SirenAdRollKodable.readValueOrNull(reader)
				"content_roll" -> content = SirenAdRollKodable.readValueOrNull(reader)
				else -> reader.skipValue();
			}
		}

        // Named arguments pair each local with its parameter, so the order in which the locals are
        // declared does not matter.
        return SirenAd(
			pre_roll = preroll,
			pause_roll = pause,
			post_roll = postroll,
			mid_roll = midroll,
			pre_pause_roll = prePause,
			content_roll = content,
		)
    }
}
