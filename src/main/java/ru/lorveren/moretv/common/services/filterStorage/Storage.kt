/*
 * A read-only list of filter values that can be refreshed on demand.
 */
package ru.lorveren.moretv.common.services.filterStorage

import androidx.annotation.MainThread

interface Storage<out T> {

    val data: List<T>

    @MainThread
    fun updateData()
}
