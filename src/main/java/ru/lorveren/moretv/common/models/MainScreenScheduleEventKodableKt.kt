/*
 * Lets callers get the MainScreenScheduleEvent reader from the class itself, as
 * MainScreenScheduleEvent::class.kodable(), which returns the shared singleton.
 */
@file:JvmName("MainScreenScheduleEventKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("MainScreenScheduleEventKodable_kodable")
fun KClass<MainScreenScheduleEvent>.kodable(): IKodable<MainScreenScheduleEvent> =
        MainScreenScheduleEventKodable
