/*
 * Kodein binding body that builds PopupPriorityRepositoryImpl, with instance() resolving its
 * single constructor argument from the container by the parameter's inferred type.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepositoryImpl

internal val PopupPriorityRepositoryFactory: NoArgSimpleBindingKodein<Any?>.() -> PopupPriorityRepositoryImpl
    get() = { PopupPriorityRepositoryImpl(instance()) }
