@file:JvmName("BeholderTokenKodableKt")

package ru.lorveren.moretv.common.modules.player.progress

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * Kodable accessor for [BeholderToken]
 */
@JvmName("BeholderTokenKodable_kodable")
fun KClass<BeholderToken>.kodable(): IKodable<BeholderToken> = BeholderTokenKodable
