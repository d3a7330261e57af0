/*
 * Holds a year-range picker's data: two lists running from the current year down to 1896, start
 * indexes for the given range, a result callback and the fragment seed.
 */
package ru.lorveren.moretv.ui

import java.util.Calendar

import pro.horovodovodo4ka.bones.Phalanx

class YearPickerBone(interval:IntRange, val callback:(IntRange)->Unit):Phalanx() {

    private val yearsFromList = IntRange(1896, Calendar.getInstance().get(Calendar.YEAR)).reversed().toList()
    private val yearsToList = (Calendar.getInstance().get(Calendar.YEAR) downTo 1896).toList()

    /**
     * indexOf gives -1 when the year is not in the list.
     */
    val yearFromIndex = yearsFromList.indexOf(interval.first)
    val yearToIndex = yearsToList.indexOf(interval.last)

    val yearsFrom: List<Int>
        get() = yearsFromList

    val yearsTo: List<Int>
        get() = yearsToList

    override val seed: () -> YearPickerFragment = {
        YearPickerFragment()
    }
}
