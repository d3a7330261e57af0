package ru.lorveren.moretv

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowUIModeManager
import org.robolectric.util.ReflectionHelpers

/**
 * The UI mode type as a device reports it: its configuration's (@Config qualifiers "television" on TV), which Robolectric's own
 * shadow leaves undefined. Registered by the TV tests that run the TV branches (@Config shadows).
 */
@Implements(UiModeManager::class)
class UiModeShadow : ShadowUIModeManager() {
    @RealObject
    private lateinit var real: UiModeManager

    @Implementation
    override fun getCurrentModeType(): Int {
        val context = ReflectionHelpers.getField<Context?>(real, "mContext") ?: return super.getCurrentModeType()
        return context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK
    }
}
