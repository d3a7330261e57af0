/*
 * Creates the MemoryLogger singleton and adds the Network and Error log types to its config's
 * allowedTypes inside apply. Because apply runs before the instance is returned, callers always
 * receive a logger that is already configured.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein

import pro.horovodovodo4ka.astaroth.LogType
import pro.horovodovodo4ka.astaroth.MemoryLogger

import ru.lorveren.moretv.common.extensions.Error
import ru.lorveren.moretv.common.services.networkservice.api.Network

internal object MemoryLoggerFactory : (NoArgSimpleBindingKodein<*>) -> MemoryLogger {
    override fun invoke(singleton: NoArgSimpleBindingKodein<*>): MemoryLogger {
        return MemoryLogger().apply {
            with(config){
                allowedTypes.addAll(listOf<LogType>(Network, Error))
            }
        }
    }
}
