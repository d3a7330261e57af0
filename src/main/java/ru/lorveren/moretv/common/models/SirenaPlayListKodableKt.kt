/*
 * Exposes SirenaPlayListKodable as SirenaPlayList::class.kodable(); Java sees
 * SirenaPlayListKodable_kodable.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SirenaPlayListKodable_kodable")
fun KClass<SirenaPlayList>.kodable(): IKodable<SirenaPlayList> = SirenaPlayListKodable
