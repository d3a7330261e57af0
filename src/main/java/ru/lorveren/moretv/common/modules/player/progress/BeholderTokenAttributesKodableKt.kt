@file:JvmName("BeholderTokenAttributesKodableKt")

package ru.lorveren.moretv.common.modules.player.progress

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Kodable accessor for [BeholderToken.Attributes]
 */
@JvmName("BeholderTokenAttributesKodable_kodable")
fun KClass<BeholderToken.Attributes>.kodable(): IKodable<BeholderToken.Attributes> = BeholderTokenAttributesKodable
