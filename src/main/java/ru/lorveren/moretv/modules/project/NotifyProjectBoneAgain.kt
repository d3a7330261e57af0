/*
 * Second extension lambda with the same effect: it calls the bone's notifyChange.
 */
package ru.lorveren.moretv.modules.project

val notifyProjectBoneAgain: ProjectBone.() -> Unit = { notifyChange() }
