/*
 * Card::class.kodable() returns the CardKodable singleton under a distinct JVM method name.
 */
package ru.lorveren.moretv.purchase_api.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("CardKodable_kodable")
fun KClass<Card>.kodable(): IKodable<Card> = CardKodable
