/*
 * Holds registered modules in registration order and runs each lifecycle hook over all of them.
 */
package ru.lorveren.moretv.common.modules

object Modules {

    private val modules: ArrayList<Module> = arrayListOf()

    private fun register(module: Module) = modules.add(module)

    fun register(vararg modules: Module) = modules.forEach { register(it) }

    /**
     * Every bootstrap finishes before any setup starts.
     */
    fun bootstrap() {
        modules.forEach { it.bootstrap() }
        modules.forEach { it.setup() }
    }

    private var uiReady = false
    fun uiBootstrap() {
        if (uiReady) return
        uiReady = true
        modules.forEach { it.onUiReady() }
    }
}
