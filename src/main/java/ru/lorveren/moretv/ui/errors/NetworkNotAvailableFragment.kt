/*
 * Dialog fragment that shows the network-unavailable layout and passes every bone-related override
 * to a private Page helper. The bone property and the link, change, state, refresh and UI refresh
 * calls all go straight to page, so the fragment keeps no bone state of its own.
 */
package ru.lorveren.moretv.ui.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elbenia.mobile.R

import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.ui.delegates.Page
import pro.horovodovodo4ka.bones.ui.helpers.BoneDialogFragment

class NetworkNotAvailableFragment : BoneDialogFragment<NetworkNotAvailableBone>(), BoneSibling<NetworkNotAvailableBone> {

    private val page = Page<NetworkNotAvailableBone>()

    /**
     * Inflates with attachToRoot false, so the returned view is not added to container here and
     * the framework attaches it itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =

            inflater.inflate(R.layout.dialog_network_not_available,container,false)

    override var bone: NetworkNotAvailableBone
        get() = page.bone
        set(value) {
            page.bone = value
        }

    override fun <V : Bone> link(bone: V) = page.link(bone)

    override fun onBoneChanged() = page.onBoneChanged()

    override fun onBoneStateChange(state: BoneStateValue) = page.onBoneStateChange(state)

    override fun onRefresh() = page.onRefresh()

    override fun refreshUI() = page.refreshUI()
}
