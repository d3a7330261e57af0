package ru.lorveren.moretv.modules.app

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.lorveren.moretv.analytics.firebase.FirebaseAnalyticsProvider

/**
 * Takes no dependencies; binding is unused and each call builds a new FirebaseAnalyticsProvider.
 */
internal object FirebaseAnalyticsBinding : (NoArgSimpleBindingKodein<*>) -> FirebaseAnalyticsProvider {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): FirebaseAnalyticsProvider = FirebaseAnalyticsProvider()
}
