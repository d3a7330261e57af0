/*
 * Lets callers get the DigestCardData adapter as DigestCardData::class.kodable(), which returns
 * the single DigestCardDataKodable object.
 */
@file:JvmName("DigestCardDataKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("DigestCardDataKodable_kodable")
fun KClass<DigestCardData>.kodable(): IKodable<DigestCardData> = DigestCardDataKodable
