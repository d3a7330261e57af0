/*
 * Decodes the top-level ad object into HssAdModel by handing each nested value to its own decoder:
 * MidrollsKodable, AdfoxParamsKodable, AdvertisementKodable, and the list form of AdvPointKodable
 * for adv_points. Every field is optional, so absent keys leave nulls.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull

object HssAdModelKodable : IKodable<HssAdModel> {


    override fun readValue(reader: JsonReader): HssAdModel {
        var adFoxParams: AdfoxParams? = null
        var midrolls: Midrolls? = null
        var advertisement: Advertisement? = null
        var points: String? = null
        var advPoints: List<AdvPoint>? = null





        reader.iterateObject { k ->
            when (k) {
                
                "midrolls" -> midrolls = readValueOrNull(MidrollsKodable, reader)
                
                "adv_points" -> advPoints = readValueOrNull(AdvPointKodable.list, reader)
                
                "points" -> points = readValueOrNull(StringKodable, reader)
                
                "adfox_params" -> adFoxParams = readValueOrNull(AdfoxParamsKodable, reader)
                
                "advertisement" -> advertisement = readValueOrNull(AdvertisementKodable, reader)

                
                else -> reader.skipValue()

            }
        }


        

        // Arguments are positional and follow the constructor rather than the when branches, so
        // adFoxParams comes first.
        return HssAdModel(
                
                adFoxParams,
                midrolls,
                advertisement,
                points,
                advPoints
        )
    }
}
