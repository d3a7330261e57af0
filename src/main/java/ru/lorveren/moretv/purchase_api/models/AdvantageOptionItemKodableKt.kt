/*
 * Lets callers reach this reader from the class reference, as
 * AdvantageOptionItem::class.kodable().
 */
@file:JvmName("AdvantageOptionItemKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AdvantageOptionItemKodable_kodable")
fun KClass<AdvantageOptionItem>.kodable(): IKodable<AdvantageOptionItem> = AdvantageOptionItemKodable
