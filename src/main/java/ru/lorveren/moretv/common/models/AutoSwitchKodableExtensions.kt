/*
 * Makes AutoSwitch::class.kodable() return the shared AutoSwitchKodable object.
 */
@file:JvmName("AutoSwitchKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("AutoSwitchKodable_kodable")
fun KClass<AutoSwitch>.kodable(): IKodable<AutoSwitch> = AutoSwitchKodable
