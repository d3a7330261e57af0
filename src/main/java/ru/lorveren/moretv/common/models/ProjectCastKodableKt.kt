/*
 * Lets ProjectCast::class.kodable() return the ProjectCastKodable object used for ProjectCast
 * JSON.
 */
@file:JvmName("ProjectCastKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectCastKodable_kodable")
fun KClass<ProjectCast>.kodable(): IKodable<ProjectCast> = ProjectCastKodable
