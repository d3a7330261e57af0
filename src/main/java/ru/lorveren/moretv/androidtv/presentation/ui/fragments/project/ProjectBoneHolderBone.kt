/*
 * Reads a bone from a shared mutable reference on each call, so a bone stored there later is still
 * seen.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import kotlin.jvm.internal.Ref

internal class ProjectBoneHolderBone(private val boneRef: Ref.ObjectRef<ProjectBone?>) : () -> ProjectBone {
    /**
     * A reference that still holds null throws, just as reading an unset lateinit property would.
     */
    override fun invoke(): ProjectBone = boneRef.element
        ?: throw UninitializedPropertyAccessException("lateinit property bone has not been initialized")
}
