/*
 * Hosts a navigation stack bone inside a fragment and hands the navigation work to a
 * FingerNavigator, which places child screens in the stack container through the child fragment
 * manager. The manager provider exists only between attach and detach. Each refresh rebuilds the
 * toolbar from the fingertip screen. The toolbar is hidden when that screen gives no title, shows
 * a back arrow only when more than one phalanx is stacked, and always gets that screen's menu
 * items.
 */
package ru.lorveren.moretv.navigation

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.elbenia.mobile.R
import com.elbenia.mobile.databinding.FragmentNavigationStackBinding
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.ui.FingerNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.FingerNavigator
import pro.horovodovodo4ka.bones.ui.extensions.addNavigationToToolbar
import pro.horovodovodo4ka.bones.ui.extensions.removeNavigationFromToolbar
import ru.lorveren.moretv.common.extensions.applyStatusBarOffset
import ru.lorveren.moretv.core.customviews.MenuItemDescriptor
import ru.lorveren.moretv.core.customviews.NavigationStackPresentable
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class NavigationStackFragment : BaseFragment<NavigationStack>(R.layout.fragment_navigation_stack), FingerNavigatorInterface<NavigationStack> {
    /**
     * Holds the bone and the manager provider; every FingerNavigatorInterface member below
     * forwards to it, so the fragment keeps no navigation state of its own.
     */
    private val navigator = FingerNavigator<NavigationStack>(R.id.stack_fragment_container)
    private val binding: FragmentNavigationStackBinding by viewBinding(CreateMethod.BIND)


    /**
     * Transactions setup block (can be used to apply transition scenario to fragments)
     */
    override var transactionSetup: (FragmentTransaction, Fragment) -> Unit = RootActivity.touchBlocker


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A lambda, so childFragmentManager is read at each use rather than captured once.
        managerProvider = { childFragmentManager }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the current stack as soon as the binding can be used; earlier refreshes skip the
        // toolbar because of the view check in onRefresh.
        refreshUI()
        // Raises the view's z so it draws above siblings with a lower z.
        view.z = 16f
    }

    override fun onRefresh() {
        super<FingerNavigatorInterface>.onRefresh()

        // The binding needs a view, so refreshes before onViewCreated or after the view is gone
        // stop here.
        if (view == null) return

        val title = (bone.fingertip as? NavigationStackPresentable)?.fragmentTitle
        if (title == null) binding.toolbar.visibility = View.GONE
        else {
            binding.toolbar.visibility = View.VISIBLE
            binding.toolbar.title = title
            binding.toolbar.applyStatusBarOffset()
            // For example, with one screen in the stack the arrow is removed, and with two it is
            // added.
            if (bone.phalanxes.size > 1) {
                addNavigationToToolbar(binding.toolbar, ru.lorveren.moretv.cast.R.drawable.ic_arrow_back_white)
            } else {
                removeNavigationFromToolbar(binding.toolbar)
            }
        }
        // Clearing first stops items from an earlier fingertip from piling up across refreshes.
        binding.toolbar.menu.clear()
        (bone.fingertip as? NavigationStackPresentable)?.menu?.forEach { menu: MenuItemDescriptor ->
            binding.toolbar.menu.add(
                    0,
                    Menu.NONE + 4,
                    Menu.NONE,
                    menu.itemTitle
            ).apply {
                // The custom action view takes the place of the default item view, so clicks reach
                // this listener and run the descriptor's callback.
                actionView = menu.itemActionView.invoke(requireContext()).apply {
                    // Uses the item's own title.
                    contentDescription = menu.itemTitle
                    setOnClickListener {
                        menu.callback.invoke()
                    }
                }
                // Keeps each item in the toolbar itself, never in the overflow menu.
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the provider so the navigator cannot reach a fragment manager after detach.
        managerProvider = null
    }

    override var bone: NavigationStack
        get() = navigator.bone
        set(value) {
            navigator.bone = value
        }

    override val containerId: Int
        get() = navigator.containerId

    override var managerProvider: (() -> FragmentManager)?
        get() = navigator.managerProvider
        set(value) {
            navigator.managerProvider = value
        }

    override fun <V : Bone> link(bone: V) {
        navigator.link(bone)
    }

    override fun onBoneChanged() {
        navigator.onBoneChanged()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        navigator.onBoneStateChange(state)
    }

    override fun processBackPress(): Boolean {
        return navigator.processBackPress()
    }

    override fun refreshUI() {
        navigator.refreshUI()
    }
}
