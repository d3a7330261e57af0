/*
 * Returns the NotesProblem reader when called on the NotesProblem class reference.
 */
@file:JvmName("NotesProblemKodableKt")

package ru.lorveren.moretv.common.models

import pro.horovodovodo4ka.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<NotesProblem>.NotesProblemKodable_kodable(): IKodable<NotesProblem> = NotesProblemKodable
