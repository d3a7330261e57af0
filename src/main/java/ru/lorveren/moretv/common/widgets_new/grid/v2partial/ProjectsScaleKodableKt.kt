/*
 * Returns ProjectsScaleKodable as the decoder for Projects.Scale through an extension on its
 * KClass.
 */
@file:JvmName("ProjectsScaleKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectsScaleKodable_kodable")
fun KClass<Projects.Scale>.kodable(): IKodable<Projects.Scale> = ProjectsScaleKodable
