/*
 * Holds a process-wide SeaApplication reference and a TV check whose UiModeManager comes from the
 * global Kodein container.
 */
package ru.lorveren.moretv.common

import android.app.UiModeManager
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

interface App {

    companion object : KodeinGlobalAware {

        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException.
         */
        lateinit var shared: SeaApplication

        private val uiModeManager: UiModeManager by instance()

        /**
         * Computed once on first read, so later UI mode changes are not seen.
         */
        val isTV by lazy {
            uiModeManager.currentModeType == UI_MODE_TYPE_TELEVISION
        }
    }
}
