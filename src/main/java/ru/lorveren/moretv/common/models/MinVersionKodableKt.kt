/*
 * Exposes the MinVersionKodable singleton through an inline extension on the KClass<MinVersion>
 * class reference.
 */
package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@Suppress("ClassName")
internal inline fun KClass<MinVersion>.MinVersionKodable_kodable(): IKodable<MinVersion> {
    return ru.lorveren.moretv.common.models.MinVersionKodable
}
