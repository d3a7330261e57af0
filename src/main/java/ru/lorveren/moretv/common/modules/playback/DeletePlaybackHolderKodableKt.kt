/*
 * Lets callers get DeletePlaybackHolderKodable through DeletePlaybackHolder::class.kodable().
 */
@file:JvmName("DeletePlaybackHolderKodableKt")

package ru.lorveren.moretv.common.modules.playback

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

/**
 * The JvmName gives this extension its own JVM method name.
 */
@JvmName("DeletePlaybackHolderKodable_kodable")
fun KClass<DeletePlaybackHolder>.kodable(): IKodable<DeletePlaybackHolder> = DeletePlaybackHolderKodable
