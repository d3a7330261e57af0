/*
 * Callback that the consent view calls on each checkbox change.
 */
package ru.lorveren.moretv.core.customviews

interface SubmittingPersonalStateListener {
    fun setChecked(isChecked: Boolean)
}
