/*
 * Reads one JSON object into AdfoxParams by collecting the PUID1, PUID2 and PUID3 values into
 * nullable locals in a single pass, then building the model. All three fields are required.
 */
package ru.lorveren.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.defaults.StringKodable
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object AdfoxParamsKodable : IKodable<AdfoxParams> {


    override fun readValue(reader: JsonReader): AdfoxParams {
        var puid1: Int? = null
        var puid2: String? = null
        var puid3: Int? = null





        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped so the reader stays on the next key.
        reader.iterateObject { k ->
            when (k) {
                
                "PUID1" -> puid1 = readValueOrNull(IntKodable, reader)
                
                "PUID2" -> puid2 = readValueOrNull(StringKodable, reader)
                
                "PUID3" -> puid3 = readValueOrNull(IntKodable, reader)
                

                else -> reader.skipValue()

            }
        }


        
        // A missing key leaves its local null, and the !! below would reject it. Each local is
        // passed to propertyAssert here first, along with its JSON key and the model's class name.
        propertyAssert(puid1, "PUID1", "ru.lorveren.models.AdfoxParams")
        
        propertyAssert(puid2, "PUID2", "ru.lorveren.models.AdfoxParams")
        
        propertyAssert(puid3, "PUID3", "ru.lorveren.models.AdfoxParams")
        

        return AdfoxParams(
                
                puid1!!,
                puid2!!,
                puid3!!
        )
    }
}
