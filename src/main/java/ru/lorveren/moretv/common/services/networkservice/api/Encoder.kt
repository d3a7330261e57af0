/*
 * Supplies the kodable used to write a value of type T.
 */
package ru.lorveren.moretv.common.services.networkservice.api

import pro.horovodovodo4ka.kodable.core.IKodable

interface Encoder<T> {
    val encodable: IKodable<T>
}
