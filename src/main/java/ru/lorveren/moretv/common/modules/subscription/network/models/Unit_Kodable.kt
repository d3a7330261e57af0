/*
 * A decoder that returns Unit without reading anything, for responses whose body is ignored.
 */
package ru.lorveren.moretv.common.modules.subscription.network.models

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.json.JsonReader

object Unit_Kodable: IKodable<Unit> {
    override fun readValue(reader: JsonReader) { }
}
