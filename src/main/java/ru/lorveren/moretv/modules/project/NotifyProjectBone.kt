/*
 * Extension lambda that makes a ProjectBone refresh itself through notifyChange.
 */
package ru.lorveren.moretv.modules.project

val notifyProjectBone: ProjectBone.() -> Unit = { notifyChange() }
