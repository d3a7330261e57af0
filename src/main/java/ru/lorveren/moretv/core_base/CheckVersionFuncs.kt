/*
 * Reports whether the device runs Android 9 (API 28) or newer.
 */
package ru.lorveren.moretv.core_base

val isPieAndAbove
    get() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
