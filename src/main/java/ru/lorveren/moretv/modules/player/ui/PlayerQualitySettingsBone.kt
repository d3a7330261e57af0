/*
 * Dialog bone that offers a list of playback qualities. It wraps the given labels in one
 * quality-list widget and places that widget in a single linear window. A chosen quality is sent
 * back through the selection callback.
 */
package ru.lorveren.moretv.modules.player.ui

import android.view.View

import pro.horovodovodo4ka.bones.DialogBone

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.concrete.generic.LinearLayout

open class PlayerQualitySettingsBone(

    val anchorView: (() -> View?)?,

    internal val qualitiesList: List<QualityLabel>,

    internal val selectionCallback: PlayerQualitySettingsBone.(PlaybackQuality) -> Unit

) : DialogBone() {

    /**
     * Each call makes a new dialog fragment for this bone.
     */
    override val seed = { PlayerQualitySettingsDialogFragment() }

    internal val widget = QualityListWidget(qualitiesList)

    internal val layout = RootLayout(
        arrayOf<LayoutWindow>(
            object: LinearLayout(
                widgets = listOf(widget),
                insets = UIEdgeInsets(top = 3.0, bottom = 3.0)
            ) {

                // Every item in the list is 220 wide by 44 high, with 3 of inset above and below
                // the list.
                override val itemSize: Size<Double> = Size(width = 220.0, height = 44.0)
            }
        )
    )

    fun selectQuality(quality: PlaybackQuality) {
        // The bone itself is passed as the receiver, so the callback can act on this dialog.
        selectionCallback(this, quality)
    }
}
