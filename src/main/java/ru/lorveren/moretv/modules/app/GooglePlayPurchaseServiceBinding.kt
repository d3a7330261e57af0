package ru.lorveren.moretv.modules.app

import android.app.Application
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.services.purchases.GooglePlayPurchaseServiceImpl

internal object GooglePlayPurchaseServiceBinding : (NoArgSimpleBindingKodein<*>) -> GooglePlayPurchaseServiceImpl {
    override fun invoke(p1: NoArgSimpleBindingKodein<*>): GooglePlayPurchaseServiceImpl {
        // Obtained through getInstance instead of a constructor, so the class decides reuse; it
        // needs the Application, not just any Context.
        return GooglePlayPurchaseServiceImpl.getInstance(
            application = p1.instance<Application>(),
            analyticService = p1.instance<AnalyticService>()
        )
    }
}
