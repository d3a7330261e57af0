/*
 * Exposes ScheduleEventProjectChannelDescKodable as the codec for the nested ChannelDesc class,
 * which callers reach through ChannelDesc::class.kodable().
 */
@file:JvmName("ScheduleEventProjectChannelDescKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

import ru.lorveren.moretv.common.models.ScheduleEventProject.ChannelDesc

@JvmName("ScheduleEventProjectChannelDescKodable_kodable")
fun KClass<ChannelDesc>.kodable(): IKodable<ChannelDesc> = ScheduleEventProjectChannelDescKodable
