/*
 * Shows the main shelf screen in a WidgetLayoutView built in code, and turns page-link card clicks
 * from the bone into app navigation while the view is started.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import ru.lorveren.moretv.androidtv.presentation.MainActivity
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView

class TvMainFragment : ShelfFragment<MainBone>() {

    /**
     * Created once, on first access, so onCreateView returns this same instance as the root view.
     */
    override val layoutView: WidgetLayoutView by lazy { WidgetLayoutView(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is paused while the view is stopped and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            bone.pageLinkCardClick
                .collect { pageLinkCard ->
                    val externalPageDeeplink = pageLinkCard.externalPageDeeplink

                    // Null or blank deeplinks are skipped; the host activity must be MainActivity.
                    if (!externalPageDeeplink.isNullOrBlank()) {
                        (requireActivity() as MainActivity).run { routeByUri(Uri.parse(pageLinkCard.externalPageDeeplink)) }
                    }
                }
        }
    }

}
