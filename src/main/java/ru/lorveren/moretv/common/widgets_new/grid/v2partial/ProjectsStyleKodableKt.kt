/*
 * Links Projects.Style::class to ProjectsStyleKodable so the decoder can be found from the class.
 */
@file:JvmName("ProjectsStyleKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectsStyleKodable_kodable")
fun KClass<Projects.Style>.kodable(): IKodable<Projects.Style> = ProjectsStyleKodable
