/*
 * Lets ProjectCard::class.kodable() return the ProjectCardKodable object used to serialize cards.
 */
@file:JvmName("ProjectCardKodableKt")

package ru.lorveren.moretv.common.models

import kotlin.reflect.KClass
import pro.horovodovodo4ka.kodable.core.IKodable

@JvmName("ProjectCardKodable_kodable")
fun KClass<ProjectCard>.kodable(): IKodable<ProjectCard> = ProjectCardKodable
