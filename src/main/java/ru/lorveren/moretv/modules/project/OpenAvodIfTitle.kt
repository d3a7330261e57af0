/*
 * Opens AVOD with the given string, and does nothing when the argument is null.
 */
package ru.lorveren.moretv.modules.project

val openAvodIfTitle: ProjectBone.(String?) -> Unit = {
    it?.let { openAvod(it) }
}
