/*
 * Lets callers get HorusEventKodable as HorusEvent::class.kodable(). JvmName gives the extension
 * its own JVM method name.
 */
@file:JvmName("HorusEventKodableKt")

package ru.lorveren.moretv.common.analytics.horus.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("HorusEventKodable_kodable")
fun KClass<HorusEvent>.kodable(): IKodable<HorusEvent> =
    HorusEventKodable
