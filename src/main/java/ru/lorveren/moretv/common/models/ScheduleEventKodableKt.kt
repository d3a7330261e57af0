/*
 * Exposes ScheduleEventKodable as the codec that ScheduleEvent::class.kodable() returns.
 */
@file:JvmName("ScheduleEventKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ScheduleEventKodable_kodable")
fun KClass<ScheduleEvent>.kodable(): IKodable<ScheduleEvent> = ScheduleEventKodable
