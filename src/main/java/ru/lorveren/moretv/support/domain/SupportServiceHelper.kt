/*
 * Declares stopping a support service and releasing it, with a force flag.
 */
package ru.lorveren.moretv.support.domain

interface SupportServiceHelper {
    fun stopService()
    fun release(force: Boolean)
}
