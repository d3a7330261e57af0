/*
 * Extension that returns the shared LiveStreamKodable reader for LiveStream::class, so callers can
 * write LiveStream::class.kodable().
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("LiveStreamKodable_kodable")
fun KClass<LiveStream>.kodable(): IKodable<LiveStream> = LiveStreamKodable
