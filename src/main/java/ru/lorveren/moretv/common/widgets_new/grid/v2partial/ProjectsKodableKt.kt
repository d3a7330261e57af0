/*
 * Maps Projects::class to ProjectsKodable through a KClass extension, so callers can look up the
 * decoder from the class.
 */
@file:JvmName("ProjectsKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectsKodable_kodable")
fun KClass<Projects>.kodable(): IKodable<Projects> = ProjectsKodable
