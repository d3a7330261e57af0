/*
 * Fragment that shows the long-term tariff screen through Compose. Koin supplies its view model,
 * with the owning bone acting as both store owner and constructor parameter, so the view model
 * lives until the bone clears its store on orphaning rather than ending with the fragment view.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.screens.PromoLongTermTariffsScreen

class PromoLongTermTariffFragment : BaseFragment<PromoLongTermTariffBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext())
        .apply {
            // The composition is disposed when the view tree lifecycle is destroyed, so it does
            // not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The view model lives in the bone's store, with creation extras taken from this fragment
                PromoLongTermTariffsScreen(
                    koinViewModel(
                        viewModelStoreOwner = bone,
                        extras = defaultExtras(this@PromoLongTermTariffFragment)
                    ) { parametersOf(bone) }
                )
            }
        }
}
