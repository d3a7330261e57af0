/*
 * Wraps a suspend block so invoking the object runs it.
 */
package ru.lorveren.moretv.common.services.purchaseservice

@Suppress("FunctionName")
private class StartProcess(private val block: suspend () -> Unit) {
    suspend operator fun invoke() = block()
}
