/*
 * Returns the ProjectKodable singleton from Project's KClass; JvmName sets the Java facade class
 * name.
 */
@file:JvmName("ProjectKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

public fun KClass<Project>.ProjectKodable_kodable(): IKodable<Project> = ProjectKodable
