package ru.lorveren.moretv.person.presentation.personScreen

/**
 * Key under which the person id is passed; the string equals the constant's name.
 */
const val KEY_PERSON_ID = "KEY_PERSON_ID"
/**
 * Minimum shimmer display time, so a fast load does not flash it.
 */
private const val DELAY_FOR_SHIMMER_NOT_BLINKING_ON_FAST_LOAD = 250L
