/*
 * Returns ExtensionKodable from Extension::class.kodable(), like the helpers for the other models.
 */
@file:JvmName("ExtensionKodableKt")

package ru.lorveren.moretv.purchase_api.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ExtensionKodable_kodable")
fun KClass<Extension>.kodable(): IKodable<Extension> = ExtensionKodable
