/*
 * Reads the advertisement object into Advertisement, where each of six optional keys holds a roll
 * decoded by RollKodable. No field is checked, so an empty object yields a model with every roll
 * null.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object AdvertisementKodable : IKodable<Advertisement> {


    override fun readValue(reader: JsonReader): Advertisement {
        var preRoll: Roll? = null
        var pauseRoll: Roll? = null
        var postRoll: Roll? = null
        var midRoll: Roll? = null
        var prePauseRoll: Roll? = null
        var contentRoll: Roll? = null





        // The snake_case JSON keys map onto the camelCase locals. A key sent twice keeps the last
        // value, and any other key is skipped.
        reader.iterateObject { k ->
            when (k) {
                
                "mid_roll" -> midRoll = readValueOrNull(RollKodable, reader)
                
                "pre_roll" -> preRoll = readValueOrNull(RollKodable, reader)
                
                "pause_roll" -> pauseRoll = readValueOrNull(RollKodable, reader)
                
                "content_roll" -> contentRoll = readValueOrNull(RollKodable, reader)
                
                "pre_pause_roll" -> prePauseRoll = readValueOrNull(RollKodable, reader)

                "post_roll" -> postRoll = readValueOrNull(RollKodable, reader)


                else -> reader.skipValue()

            }
        }


        

        // Arguments are positional in the order pre, pause, post, mid, pre-pause, content. This
        // differs from the when branches above, so edits must keep the constructor's parameter
        // order.
        return Advertisement(
                
                preRoll,
                pauseRoll,
                postRoll,
                midRoll,
                prePauseRoll,
                contentRoll
        )
    }
}
