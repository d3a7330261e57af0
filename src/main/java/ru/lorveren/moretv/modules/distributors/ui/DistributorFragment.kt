/*
 * Shows a distributor page: a shelf of widgets in a grid, plus a nav bar whose background and logo
 * galleries come from the first item of the bone's distributor data source. The fragment
 * subscribes to that data source when the view is created and unsubscribes when it is destroyed,
 * so each state change re-applies the galleries while a view exists. Links emitted by the bone's
 * customTabsLink flow open in a Custom Tab, and they are collected only while the view lifecycle
 * is at least STARTED.
 */
package ru.lorveren.moretv.modules.distributors.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentDistributorBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource

class DistributorFragment :
    ShelfFragment<DistributorBone>(R.layout.fragment_distributor),
    DataSource.Listener {

    private val binding: FragmentDistributorBinding by viewBinding(CreateMethod.BIND)
    /**
     * Read from the binding each time, so it is the grid of the current view.
     */
    override val layoutView: WidgetLayoutView get() = binding.distributorGrid

    private val customTabsBuilder = CustomTabsIntent.Builder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateLogo is also called directly below, so data that is already loaded is shown
        // without waiting for a state change.
        bone.distributorDataSource.listeners.addDelegate(this)
        updateLogo()

        binding.navBar.applyStatusBarOffset()

        binding.backBtn.setOnClickListener { bone.goBack() }

        // flowWithLifecycle comes after onEach, so links are opened only while STARTED, and
        // launchIn on the view's scope stops collection when the view is destroyed.
        bone.customTabsLink
            .onEach { link ->
                openCustomTabsLink(link)
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openCustomTabsLink(link: String) {
        // A fresh CustomTabsIntent is built from the shared builder for every link.
        val builder = customTabsBuilder.build()
        builder.launchUrl(requireContext(), Uri.parse(link))
    }

    private fun updateLogo() {
        // With empty data this returns early and the views keep whatever galleries they already
        // had.
        val distributor = bone.distributorDataSource.data.firstOrNull() ?: return
        binding.navBarBackground.gallery = distributor.distributorSubstrateGallery
        binding.logo.gallery = distributor.distributorLogoGallery
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addDelegate in onViewCreated, so state callbacks do not reach a binding whose
        // view is gone.
        bone.distributorDataSource.listeners.removeDelegate(this)
    }

    override fun dataSourceStateChanged() {
        updateLogo()
    }

    override fun dataSourceUpdateFailed(error: Throwable) {
    }
}
