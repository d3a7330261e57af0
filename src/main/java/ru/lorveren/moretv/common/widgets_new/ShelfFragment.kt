/*
 * Shows the bound ShelfBone's RootLayout in a WidgetLayoutView and passes taps to the bone.
 * onStart forces the bone's first grid fetch, becomes the view's delegate and syncs the layout.
 * After that, each bone change or scroll posts a shelf visibility event.
 */
package ru.lorveren.moretv.common.widgets_new

import androidx.annotation.LayoutRes

import org.kodein.di.conf.KodeinGlobalAware

import pro.horovodovodo4ka.bones.BoneStateValue

import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView
import ru.lorveren.moretv.core_ui_bone.BaseFragment

abstract class ShelfFragment<T: ShelfBone>(@LayoutRes res: Int = 0): BaseFragment<T>(res), WidgetLayoutView.Delegate, KodeinGlobalAware {

    abstract val layoutView: WidgetLayoutView

    override fun onStart() {
        super.onStart()
        bone.lazyFetchHolder.value
        layoutView.delegate = this

        onBoneChanged()


    }

    override fun onDestroyView() {
        layoutView.release()
        super.onDestroyView()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        super.onBoneStateChange(state)
        if ( bone.isActive && bone.isPrimary ) bone.layout?.invalidateLayout()
    }

    override fun onBoneChanged() {
        // Bone changes can arrive while the fragment has no view; then nothing is applied.
        if (view == null) return

        layoutView.layout = bone.layout
        bone.shelfVisibilityEventController.postShelfVisibilityEvent(bone.layout ?: return, bone)

    }

    final override fun widgetItemDidTapped(value: Any) {
        bone.onItemSelect(value)
    }

    override fun widgetLayoutViewDidScroll(layoutView: WidgetLayoutView) {
        bone.shelfVisibilityEventController.postShelfVisibilityEvent(bone.layout ?: return, bone)

    }




}
