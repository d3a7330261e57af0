/*
 * Exposes ScheduleEventProjectKodable as an extension on the ScheduleEventProject class reference.
 */
@file:JvmName("ScheduleEventProjectKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<ScheduleEventProject>.ScheduleEventProjectKodable_kodable(): IKodable<ScheduleEventProject> = ScheduleEventProjectKodable
