/*
 * Lets a block call check() on nullable values or Results; the first null met throws Interrupt,
 * which coerceNull catches and turns into a null result.
 */
package ru.lorveren.moretv.common.utils

import ru.lorveren.moretv.common.services.networkservice.api.Result

interface NullCoercion {

    fun <T> T?.check(): T

    /**
     * A Result is checked through its getOrNull value.
     */
    fun <T> Result<T>.check(): T = getOrNull().check()
}

fun <R> coerceNull(block: NullCoercion.() -> R): R? = try {
    NullCoercionImpl.block()
} catch (interrupt: Interrupt) {
    null
}
