/*
 * Resolves the Application from the container and returns its application context. The bound
 * Application must be a SeaApplication, because otherwise the cast throws ClassCastException.
 */
package ru.lorveren.moretv.common.services

import android.app.Application
import android.content.Context

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.SeaApplication

internal object ApplicationContextProvider : (NoArgBindingKodein<*>) -> Context {
    override fun invoke(provider: NoArgBindingKodein<*>): Context = (provider.instance<Application>() as SeaApplication).applicationContext
}
