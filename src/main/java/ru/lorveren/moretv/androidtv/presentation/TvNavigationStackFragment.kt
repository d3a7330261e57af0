/*
 * Hosts a navigation stack's fragments inside R.id.stack_fragment_container. Navigation is
 * delegated to FingerNavigator and focus handling to FocusHandler.Default. The child fragment
 * manager is exposed to the navigator only between attach and detach. Focus is recomputed whenever
 * the bone's state changes.
 */
package ru.lorveren.moretv.androidtv.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.ui.FingerNavigatorInterface
import pro.horovodovodo4ka.bones.ui.delegates.FingerNavigator
import ru.lorveren.moretv.R
import ru.lorveren.moretv.navigationtv.FocusHandler
import ru.lorveren.moretv.core_ui_bone.BaseFragment

class TvNavigationStackFragment : BaseFragment<NavigationStack>(),
    FingerNavigatorInterface<NavigationStack> by FingerNavigator(R.id.stack_fragment_container),
    FocusHandler by FocusHandler.Default() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_navigation_stack, container, false)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // FingerNavigator reaches the fragment manager through managerProvider. It is set here and
        // cleared in onDetach, so no provider outlives the attachment.
        managerProvider = ::getChildFragmentManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshUI is called only after the view holding the stack container exists.
        refreshUI()
    }

    override fun onDetach() {
        super.onDetach()
        managerProvider = null
    }

    private fun refreshFocus() {
        // Does nothing when there is no view yet or the root is not a ViewGroup. Otherwise focus
        // follows whether the bone is primary.
        val root = (view as? ViewGroup) ?: return
        refreshFocus(root, bone.isPrimary)
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        // Any bone state change recomputes focus; the state value itself is not inspected.
        refreshFocus()
    }
}
