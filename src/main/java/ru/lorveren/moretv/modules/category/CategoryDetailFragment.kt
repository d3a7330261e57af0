/*
 * Shows one category's shelf inside a single WidgetLayoutView and opens links sent by its bone in
 * a Custom Tab. The view is created lazily and returned from onCreateView, and scrollToTop is
 * passed on to it. onViewCreated subscribes to the bone's customTabsLink flow for the lifetime of
 * the view.
 */
package ru.lorveren.moretv.modules.category

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.navigation.ScrollableToTop

class CategoryDetailFragment : ShelfFragment<CategoryDetailBone>(), ScrollableToTop {

    /**
     * Because the view is created lazily, a second onCreateView on the same fragment instance
     * returns the same view object instead of a new one.
     */
    override val layoutView: WidgetLayoutView by lazy { WidgetLayoutView(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = layoutView

    override fun scrollToTop() {
        layoutView.scrollToTop()
    }

    private val customTabsBuilder = CustomTabsIntent.Builder()

    /**
     * A new intent is built from the shared builder on every call; requireContext throws if the
     * fragment is not attached when a link arrives.
     */
    private fun openCustomTabsLink(link: String) {
        val customTabsIntent = customTabsBuilder
            .build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse(link))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops while the view lifecycle is below STARTED and restarts when it returns;
        // it is cancelled with the view's scope.
        bone.customTabsLink
            .onEach { openCustomTabsLink(it) }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
