/*
 * Returns ProjectDescriptionKodable for ProjectDescription::class, under its own JVM name, so the
 * decoder can be looked up from the class.
 */
@file:JvmName("ProjectDescriptionKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectDescriptionKodable_kodable")
fun KClass<ProjectDescription>.kodable(): IKodable<ProjectDescription> = ProjectDescriptionKodable
