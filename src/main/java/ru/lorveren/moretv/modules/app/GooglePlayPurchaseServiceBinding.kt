/*
 * Kodein binding function that supplies GooglePlayPurchaseServiceImpl through its getInstance
 * factory, passing the Application and AnalyticService resolved from the container.
 */
package ru.lorveren.moretv.modules.app

import android.app.Application
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl

internal object GooglePlayPurchaseServiceBinding : (NoArgSimpleBindingKodein<*>) -> GooglePlayPurchaseServiceImpl {
    override fun invoke(binding: NoArgSimpleBindingKodein<*>): GooglePlayPurchaseServiceImpl {
        // Goes through getInstance, not a constructor, so that factory decides whether repeat
        // calls share one object.
        return GooglePlayPurchaseServiceImpl.getInstance(
            application = binding.instance<Application>(),
            analyticService = binding.instance<AnalyticService>()
        )
    }
}
