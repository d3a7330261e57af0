/*
 * Holds one date, its mutable selection flag, and a date callback.
 */
package ru.lorveren.moretv.core.types

import org.joda.time.LocalDate

class DayData(val date: LocalDate, var selected: Boolean, val onClick: (LocalDate) -> Unit)
