/*
 * Base activity whose init calls Modules.uiBootstrap on every construction, before subclass
 * initializers and before onCreate.
 */
package ru.lorveren.moretv.navigation

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import ru.lorveren.moretv.common.modules.Modules

abstract class MoreActivity @JvmOverloads constructor(
    @LayoutRes contentLayoutId: Int = 0
) : AppCompatActivity(contentLayoutId) {

    init {
        Modules.uiBootstrap()
    }
}
