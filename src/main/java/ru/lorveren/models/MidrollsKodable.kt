/*
 * Decodes the midrolls object into Midrolls: five scalar settings plus a points array. Each is
 * optional and left null when its key is missing. The start_time, freq_time, freq_points and
 * skip_adv values are read as doubles, and only max_midrolls is read as an integer.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.DoubleKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object MidrollsKodable : IKodable<Midrolls> {


    override fun readValue(reader: JsonReader): Midrolls {
        var startTime: Double? = null
        var maxMidrolls: Int? = null
        var freqTime: Double? = null
        var freqPoints: Double? = null
        var skipAdv: Double? = null
        var points: List<Double>? = null





        reader.iterateObject { k ->
            when (k) {
                
                "start_time" -> startTime = readValueOrNull(DoubleKodable, reader)
                
                "points" -> points = readValueOrNull(DoubleKodable.list, reader)
                
                "max_midrolls" -> maxMidrolls = readValueOrNull(IntKodable, reader)
                
                "freq_points" -> freqPoints = readValueOrNull(DoubleKodable, reader)
                
                "freq_time" -> freqTime = readValueOrNull(DoubleKodable, reader)
                
                "skip_adv" -> skipAdv = readValueOrNull(DoubleKodable, reader)


                else -> reader.skipValue()

            }
        }


        

        // Arguments are positional: startTime, maxMidrolls, freqTime, freqPoints, skipAdv, points.
        // Here freqTime precedes freqPoints, although the when branches list them the other way
        // round.
        return Midrolls(
                
                startTime,
                maxMidrolls,
                freqTime,
                freqPoints,
                skipAdv,
                points
        )
    }
}
