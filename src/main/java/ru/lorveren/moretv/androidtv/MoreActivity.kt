/*
 * Runs Modules.uiBootstrap() each time an activity extending this base is constructed, before
 * subclass initializers.
 */
package ru.lorveren.moretv.androidtv

import androidx.fragment.app.FragmentActivity
import ru.lorveren.moretv.common.modules.Modules

abstract class MoreActivity : FragmentActivity() {
    init {
        Modules.uiBootstrap()
    }
}
