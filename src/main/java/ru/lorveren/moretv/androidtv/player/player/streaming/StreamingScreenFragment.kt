/*
 * Fragment view for StreamingScreenBone. It attaches the bone's player into the binding's
 * playerLayerView when the view is created or the bone changes, and detaches it when the view is
 * destroyed. onResume and onPause forward to the bone, which is registered as a lifecycle observer
 * from view creation until view destruction.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import ru.lorveren.moretv.R
import ru.lorveren.moretv.core_ui_bone.BaseFragment
import ru.lorveren.moretv.databinding.FragmentStreamingScreenBinding

class StreamingScreenFragment : BaseFragment<StreamingScreenBone>(R.layout.fragment_streaming_screen) {
    private val binding by viewBinding<FragmentStreamingScreenBinding>(CreateMethod.BIND)
    /**
     * Keeps the instance that was added as observer, so the same object is removed even if bone
     * has changed since.
     */
    private var observedBone: StreamingScreenBone? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
        lifecycle.addObserver(bone)
        observedBone = bone
    }

    override fun onResume() {
        super.onResume()
        bone.playOnResume()
    }

    override fun onPause() {
        super.onPause()
        bone.pause()
    }

    override fun onBoneChanged() {
        // Changes before the view exists are skipped; onViewCreated attaches the player.
        if (view == null) return
        refresh()
    }

    private fun refresh() {
        val playerLayerView = binding.playerLayerView
        bone.controller.attachIntoContainer(playerLayerView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observedBone?.let { lifecycle.removeObserver(it) }
        observedBone = null
        bone.controller.detachFromContainer()
    }
}
