/*
 * Unwraps a Ref holding a ProjectBone and throws UninitializedPropertyAccessException with a
 * lateinit-style message while the element is still null.
 */
package ru.lorveren.moretv.modules.project

import kotlin.jvm.internal.Ref

val projectBoneRef: Ref.ObjectRef<ProjectBone>.() -> ProjectBone = {
    element ?: throw UninitializedPropertyAccessException("lateinit property bone has not been initialized")
}
