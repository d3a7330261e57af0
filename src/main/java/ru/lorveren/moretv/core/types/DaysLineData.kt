/*
 * Bundles a date, forward and backward offsets, and a date-selection callback.
 */
package ru.lorveren.moretv.core.types

import org.joda.time.LocalDate

class DaysLineData(
    val date: LocalDate,
    val offsetForward: Int,
    val offsetBackward: Int,
    val onDateSelected: (LocalDate) -> Unit
)
