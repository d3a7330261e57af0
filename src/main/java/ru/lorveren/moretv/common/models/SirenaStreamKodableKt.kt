/*
 * Exposes SirenaStreamKodable as SirenaStream::class.kodable(); Java sees
 * SirenaStreamKodable_kodable.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SirenaStreamKodable_kodable")
fun KClass<SirenaStream>.kodable(): IKodable<SirenaStream> = SirenaStreamKodable
