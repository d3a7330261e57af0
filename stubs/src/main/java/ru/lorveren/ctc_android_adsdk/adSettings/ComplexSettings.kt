// Stand-in for the ad SDK's settings, written from this project's callers (VodPlayer): the caller's
// ad settings, taken in the order it passes them. No ad is shown, so the stand-in reads none of them;
// the slots the caller fills with null or false have no known type and are typed Any? / Boolean.
package ru.lorveren.ctc_android_adsdk.adSettings

import android.view.ViewGroup
import ru.lorveren.models.RollType

internal class ComplexSettings(
    container: () -> ViewGroup?,
    maxAdsDurationMs: () -> Int,
    rollCounter: (RollType, Int, String) -> Unit,
    option4: Any?,
    option5: Any?,
    option6: Any?,
    option7: Boolean,
    option8: Any?,
    option9: Any?,
    option10: Any?,
    adsCount: () -> Int,
    option12: Any?,
    overlay: (() -> VastViewOverlay)?,
    option14: Any?,
    option15: Boolean,
    askConfirmation: ((Boolean) -> Unit) -> Unit
)
