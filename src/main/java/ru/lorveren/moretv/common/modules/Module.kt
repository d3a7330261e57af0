/*
 * Lifecycle hooks a module may override; each one does nothing by default.
 */
package ru.lorveren.moretv.common.modules

interface Module {
    fun setup() {}

    fun bootstrap() {}

    fun onUiReady() {}
}
