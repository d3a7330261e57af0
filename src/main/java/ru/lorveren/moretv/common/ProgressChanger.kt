/*
 * Contract for asking an implementer to change progress for an integer track id.
 */
package ru.lorveren.moretv.common

interface ProgressChanger {

    fun changeProgress(trackId: Int)
}
