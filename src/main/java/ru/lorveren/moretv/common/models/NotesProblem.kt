/*
 * Plain holder of an optional title, description, steps list and buttons.
 */
package ru.lorveren.moretv.common.models

class NotesProblem(
		val title: String?,
		val description: String?,
		val steps: List<String>?,
		val buttons: Buttons?
)
