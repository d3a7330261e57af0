/*
 * Supplies the kodable that reads T, plus an optional JSON path.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import pro.horovodovodo4ka.kodable.core.IKodable
import pro.horovodovodo4ka.kodable.core.types.KodablePath

interface Decoder<T> {

    val decodable: IKodable<T>

    val jsonPath: KodablePath? get() = null
}
