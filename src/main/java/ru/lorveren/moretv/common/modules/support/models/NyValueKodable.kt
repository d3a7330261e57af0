/*
 * Decodes a JSON object into NyValue, keeping only the AndroidDesignNum integer and skipping every
 * other key.
 */
package ru.lorveren.moretv.common.modules.support.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.defaults.IntKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader
import pro.horovodovodo4ka.kodable.core.readValueOrNull
import pro.horovodovodo4ka.kodable.core.utils.propertyAssert

object NyValueKodable: IKodable<NyValue> {
    override fun readValue(reader: JsonReader): NyValue {
        var AndroidDesignNum: Int? = null
        // Skipping other values keeps the reader aligned with the next key; a repeated
        // AndroidDesignNum overwrites the earlier one.
        reader.iterateObject {
            when(it) {
                "AndroidDesignNum" -> AndroidDesignNum = readValueOrNull(IntKodable, reader)
                else -> reader.skipValue()
            }
        }

        // A missing key leaves the local null, so it is asserted before the !! unwrap.
        propertyAssert(AndroidDesignNum, "AndroidDesignNum", "ru.lorveren.moretv.common.modules.support.models.NyValue")
        return NyValue(AndroidDesignNum!!)
    }
}

@JvmName("NyValueKodable_kodable")
fun KClass<NyValue>.kodable(): IKodable<NyValue> = NyValueKodable
