/*
 * Specializes bracket for a TypedArray, so the array is recycled after run finishes, even when run
 * throws.
 */
package ru.lorveren.moretv.common.utils

import android.content.res.TypedArray

object Brackets {
    fun <Result> styledAttributes(
            open: () -> TypedArray,
            run: (TypedArray) -> Result
    ) = bracket(open, { it.recycle() }, run)
}
