/*
 * Converts RatingVideoProgress to and from JSON with the Kodable library. readValue walks one JSON
 * object, keeps the four known keys, skips all others, then requires each of the four before it
 * builds the instance. writeValue emits the same four keys in a fixed order. The object holds no
 * state, so one shared instance serves every call.
 */
package ru.lorveren.moretv.common.modules.rating

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.BooleanKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.json.JsonWriter
import pro.horovodovodo4ka.kodable.core.json.objectProperty
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object RatingVideoProgressKodable : IKodable<RatingVideoProgress> {

    override fun readValue(reader: JsonReader): RatingVideoProgress {
        // Each field starts as null, so after the loop a null means the key was missing or gave no
        // value.
        var trackId: Int? = null
        var is5PercentPlayed: Boolean? = null
        var is95PercentPlayed: Boolean? = null
        var is30SecondPlayed: Boolean? = null
        // The block runs once per key. Every branch must consume that key's value, so unknown keys
        // go to skipValue to keep the reader in step. A repeated key overwrites the earlier value.
        reader.iterateObject {
            when(it) {
                "trackId" -> trackId = IntKodable.readValueOrNull(reader)
                "is5PercentPlayed" -> is5PercentPlayed = BooleanKodable.readValueOrNull(reader)
                "is95PercentPlayed" -> is95PercentPlayed = BooleanKodable.readValueOrNull(reader)
                "is30SecondPlayed" -> is30SecondPlayed = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        // Each null field goes to propertyAssert with its key and the class name. If that call
        // returns, the !! below throws a NullPointerException.
        propertyAssert(trackId,"trackId","ru.lorveren.moretv.common.modules.rating.RatingVideoProgress")

        propertyAssert(is5PercentPlayed,"is5PercentPlayed","ru.lorveren.moretv.common.modules.rating.RatingVideoProgress")

        propertyAssert(is95PercentPlayed,"is95PercentPlayed","ru.lorveren.moretv.common.modules.rating.RatingVideoProgress")

        propertyAssert(is30SecondPlayed,"is30SecondPlayed","ru.lorveren.moretv.common.modules.rating.RatingVideoProgress")

        return RatingVideoProgress(trackId!!, is5PercentPlayed!!, is95PercentPlayed!!, is30SecondPlayed!!)
    }

    override fun writeValue(writer: JsonWriter, instance: RatingVideoProgress) {
        // Keys are written as trackId, is5PercentPlayed, is95PercentPlayed, is30SecondPlayed.
        writer.iterateObject(sequenceOf(
            objectProperty("trackId", instance.trackId) { IntKodable.writeValue(this, instance.trackId) },
            objectProperty("is5PercentPlayed", instance.is5PercentPlayed) { BooleanKodable.writeValue(this, instance.is5PercentPlayed) },
            objectProperty("is95PercentPlayed", instance.is95PercentPlayed) { BooleanKodable.writeValue(this, instance.is95PercentPlayed) },
            objectProperty("is30SecondPlayed", instance.is30SecondPlayed) { BooleanKodable.writeValue(this, instance.is30SecondPlayed) }
        ))
    }
}
