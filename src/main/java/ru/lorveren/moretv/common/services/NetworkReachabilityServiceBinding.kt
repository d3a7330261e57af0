/*
 * Constructs NetworkReachabilityServiceImpl for Kodein from two container lookups: the system
 * ConnectivityManager and an application Context.
 */
package ru.lorveren.moretv.common.services

import android.content.Context
import android.net.ConnectivityManager

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityServiceImpl

internal object NetworkReachabilityServiceBinding : (NoArgSimpleBindingKodein<*>) -> NetworkReachabilityServiceImpl {
    /**
     * Arguments are passed in constructor order, manager first. A Context bound without the App
     * tag does not satisfy the second lookup, so that lookup would fail.
     */
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): NetworkReachabilityServiceImpl =
            NetworkReachabilityServiceImpl(
                    binding.instance<ConnectivityManager>(),
                    // the context is bound under the App tag
                    binding.instance<Context>(tag = App)
            )
}
