/*
 * Gives SirenaItemError::class.kodable() access to the SirenaItemErrorKodable JSON reader.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SirenaItemErrorKodable_kodable")
fun KClass<SirenaItemError>.kodable(): IKodable<SirenaItemError> = SirenaItemErrorKodable
