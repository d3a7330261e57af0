/*
 * Extension on Digest's KClass that returns the DigestKodable singleton decoder.
 */
@file:JvmName("DigestKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<ru.lorveren.moretv.common.widgets_new.grid.v2partial.Digest>.DigestKodable_kodable(): IKodable<ru.lorveren.moretv.common.widgets_new.grid.v2partial.Digest> =
    DigestKodable
