/*
 * Exposes LoginTokenKodable as LoginToken::class.kodable(), under a fixed JVM name for Java
 * callers.
 */
@file:JvmName("LoginTokenKodableKt")

package ru.lorveren.moretv.common.modules.profile.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("LoginTokenKodable_kodable")
public fun KClass<LoginToken>.kodable(): IKodable<LoginToken> = LoginTokenKodable
