/*
 * Lets the Scrobbling class object return ScrobblingKodable as its converter.
 */
@file:JvmName("ScrobblingKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

fun KClass<Scrobbling>.ScrobblingKodable_kodable(): IKodable<Scrobbling> = ScrobblingKodable
