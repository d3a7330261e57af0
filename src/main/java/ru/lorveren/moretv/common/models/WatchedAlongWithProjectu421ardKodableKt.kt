/*
 * Returns WatchedAlongWithProjectu421ardKodable as the IKodable for
 * WatchedAlongWithProjectu421ard, reached as an extension on its KClass.
 */
package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<WatchedAlongWithProjectu421ard>.WatchedAlongWithProjectСardKodable_kodable(): IKodable<WatchedAlongWithProjectu421ard> = WatchedAlongWithProjectu421ardKodable
