/*
 * Turns a span count into a pixel width on a 16-column grid, with 8.0 gaps between columns and
 * 16.0 at each edge. A factory picks one of three states from the tablet flag and the orientation.
 * The state decides which screen side the columns divide and which count in a Spans value applies.
 * Column size is cached and recomputed on each orientation change, whether it comes through the
 * RotationDetector listener or a direct setOrientation call.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import ru.lorveren.moretv.common.extensions.getPx
import ru.lorveren.moretv.common.types.Size
import ru.lorveren.moretv.common.extensions.isTablet
import ru.lorveren.moretv.modules.player.player.tools.RotationDetector
import ru.lorveren.moretv.rotattion_controller.api.OrientationType

class EightColSizer private constructor(var state: SizerState, private val screenSize: Size<Double>) : RotationDetector.Listener {

    /**
     * Cached width of one column for the current state; setOrientation recomputes it after every
     * state change.
     */
    private var colSize = computeColSize()

    override fun orientationChanged(newOrientation: OrientationType) {
        setOrientation(newOrientation)
    }

    /**
     * Phones never change state. On tablets, LANDSCAPE and PORTRAIT set the state directly, while
     * AUTO flips it to the other tablet orientation.
     */
    fun setOrientation(orientation: OrientationType) {
        when (state) {
            is SizerState.Phone -> {
                // no-op
            }
            is SizerState.TabletPortrait -> {
                when (orientation) {
                    OrientationType.AUTO -> {
                        state = SizerState.TabletLandscape
                    }
                    OrientationType.LANDSCAPE -> {
                        state = SizerState.TabletLandscape
                    }
                    OrientationType.PORTRAIT -> {
                        state = SizerState.TabletPortrait
                    }
                }
            }
            is SizerState.TabletLandscape -> {
                when (orientation) {
                    OrientationType.AUTO -> {
                        state = SizerState.TabletPortrait
                    }
                    OrientationType.LANDSCAPE -> {
                        state = SizerState.TabletLandscape
                    }
                    OrientationType.PORTRAIT -> {
                        state = SizerState.TabletPortrait
                    }
                }
            }
        }
        colSize = computeColSize()
    }

    /**
     * Adds the chosen number of columns to the gaps between them: span 4 with colSize 54.5 gives 4
     * * 54.5 + 3 * 8 = 242.0, and span 1 gives exactly colSize.
     */
    fun getWidth(forSpans: Spans) = run {
        val unitSpan = when (state) {
            is SizerState.Phone -> forSpans.mobile
            is SizerState.TabletPortrait -> forSpans.verticalTablet
            is SizerState.TabletLandscape -> forSpans.horizontalTablet
        }
        (unitSpan * colSize) + ((unitSpan - 1) * InterColInset)
    }

    /**
     * Tablets use the shorter or longer screen side, however width and height were reported. For
     * example, a 1024 side minus the 152.0 of insets gives 872 / 16 = 54.5.
     */
    private fun computeColSize() = run {
        val screenDim = when (state) {
            is SizerState.Phone -> screenSize.width
            is SizerState.TabletPortrait -> minOf(screenSize.width, screenSize.height)
            is SizerState.TabletLandscape -> maxOf(screenSize.width, screenSize.height)
        }
        (screenDim - InsetSum) / 16
    }

    data class Spans(val mobile: Int, val verticalTablet: Int, val horizontalTablet: Int)

    companion object {

        private const val InterColInset = 8.0
        private const val EdgeInset = 16.0
        /**
         * Two edges plus fifteen gaps: 16 + 8 * 15 + 16 = 152.0.
         */
        private const val InsetSum = EdgeInset + InterColInset * (16 - 1) + EdgeInset

        operator fun invoke(context: Context, displayManager: DisplayManager): EightColSizer {
            val displayMetrics = DisplayMetrics()
            // Reads the real metrics of the first display; first() throws NoSuchElementException
            // if the display list is empty.
            displayManager.displays.first().getRealMetrics(displayMetrics)
            val isPortrait = context.resources.configuration.orientation == ORIENTATION_PORTRAIT
            return invoke(context.isTablet, isPortrait, Size(displayMetrics.widthPixels.getPx(), displayMetrics.heightPixels.getPx()))
        }

        operator fun invoke(isTablet: Boolean, isPortrait: Boolean, screenSize: Size<Double>): EightColSizer {
            val state = if (isTablet) {
                if (isPortrait) {
                    SizerState.TabletPortrait
                } else {
                    SizerState.TabletLandscape
                }
            } else {
                SizerState.Phone
            }
            return EightColSizer(state, screenSize)
        }
    }
}
