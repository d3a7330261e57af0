/*
 * Lets callers get the ProjectRights JSON codec by calling ProjectRights::class.kodable(), which
 * returns the ProjectRightsKodable object.
 */
@file:JvmName("ProjectRightsKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass

import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectRightsKodable_kodable")
fun KClass<ProjectRights>.kodable(): IKodable<ProjectRights> = ProjectRightsKodable
