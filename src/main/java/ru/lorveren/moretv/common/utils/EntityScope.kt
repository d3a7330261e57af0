/*
 * Creates a coroutine scope on the given dispatcher, or on Default if none is passed, with a
 * SupervisorJob so one child's failure does not cancel its siblings or the scope.
 */
package ru.lorveren.moretv.common.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun EntityScope(dispatcher: CoroutineDispatcher = Dispatchers.Default) = CoroutineScope(dispatcher + SupervisorJob())
