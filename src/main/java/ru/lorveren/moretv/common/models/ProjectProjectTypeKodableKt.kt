/*
 * Returns ProjectProjectTypeKodable from ProjectType's KClass; JvmName sets the Java facade class
 * name.
 */
@file:JvmName("ProjectProjectTypeKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

public fun KClass<Project.ProjectType>.ProjectProjectTypeKodable_kodable(): IKodable<Project.ProjectType> =
        ProjectProjectTypeKodable
