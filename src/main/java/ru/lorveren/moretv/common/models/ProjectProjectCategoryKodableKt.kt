/*
 * Returns ProjectProjectCategoryKodable from ProjectCategory's KClass; JvmName sets the Java
 * facade class name.
 */
@file:JvmName("ProjectProjectCategoryKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

public fun KClass<Project.ProjectCategory>.ProjectProjectCategoryKodable_kodable():
        IKodable<Project.ProjectCategory> = ProjectProjectCategoryKodable
