/*
 * Maps SentryConfig::class to SentryConfigKodable, so the parser can be reached from the class
 * reference.
 */
@file:JvmName("SentryConfigKodableKt")

package ru.lorveren.moretv.common.modules.support.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("SentryConfigKodable_kodable")
fun KClass<SentryConfig>.kodable(): IKodable<SentryConfig> = SentryConfigKodable
