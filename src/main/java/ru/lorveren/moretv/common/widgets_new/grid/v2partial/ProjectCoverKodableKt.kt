/*
 * Exposes ProjectCoverKodable as the decoder for the ProjectCover class through an extension on
 * its KClass.
 */
@file:JvmName("ProjectCoverKodableKt")

package ru.lorveren.moretv.common.widgets_new.grid.v2partial

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectCoverKodable_kodable")
fun KClass<ProjectCover>.kodable(): IKodable<ProjectCover> = ProjectCoverKodable
