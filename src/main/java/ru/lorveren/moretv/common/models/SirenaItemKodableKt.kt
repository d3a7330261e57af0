/*
 * Exposes SirenaItemKodable as SirenaItem::class.kodable(); Java sees SirenaItemKodable_kodable.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SirenaItemKodable_kodable")
fun KClass<SirenaItem>.kodable(): IKodable<SirenaItem> = SirenaItemKodable
