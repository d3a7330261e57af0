/*
 * Exposes the ContentTypeKodable singleton as an inline extension on the ContentType class
 * reference.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@Suppress("NOTHING_TO_INLINE", "UNCHECKED_CAST")
inline fun KClass<ContentType>.ContentTypeKodable_kodable() : IKodable<ContentType> = ContentTypeKodable
