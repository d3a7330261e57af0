/*
 * Resolves the mini widget's view model through Koin whenever it is invoked, so it can be handed
 * to anything that expects a lazy producer of that view model. Each call reads the view model
 * store from ownerProducer. It uses the supplied creation extras, or the fragment's default ones
 * when none are given. Resolution happens in the fragment's Koin scope with the given qualifier
 * and parameters.
 */
package ru.lorveren.moretv.modules.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.lorveren.moretv.continuewatching.presentation.miniWidget.ContinueWatchingMiniWidgetViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ContinueWatchingViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: (Function0<ParametersHolder>)?
): Function0<ContinueWatchingMiniWidgetViewModel> {
    override fun invoke(): ContinueWatchingMiniWidgetViewModel = resolveViewModel(
            ContinueWatchingMiniWidgetViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
}
