/*
 * A shelf screen whose entire view is one WidgetLayoutView with the black_l1 background, returned
 * directly from onCreateView. It forwards bone state changes to bone.notifyChange only while
 * resumed, and refreshes the season-track widget on every resume.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat

import pro.horovodovodo4ka.bones.BoneStateValue

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.widgets_new.ShelfFragment
import ru.lorveren.moretv.common.widgets_new.layouts.core.WidgetLayoutView

class TvProjectFragment : ShelfFragment<ProjectBone>() {

    /**
     * Lazy, so the view is built on first access and the same instance is returned by every
     * onCreateView of this fragment.
     */
    override val layoutView: WidgetLayoutView by lazy {
        WidgetLayoutView(requireContext()).apply {
            background = ResourcesCompat.getDrawable(
                requireContext().resources,
                R.color.black_l1,
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return layoutView
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        super.onBoneStateChange(state)
        // State changes that arrive while the fragment is not resumed are not forwarded.
        if (!isResumed) return
        bone.notifyChange()
    }

    override fun onResume() {
        super.onResume()
        bone.updateSeasonTrackCollectionWidget()
    }
}
