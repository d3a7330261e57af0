// Stand-in for pro.horovodovodo4ka.bones (screen-navigation framework), written from this project's callers.
package pro.horovodovodo4ka.bones.ui.extensions

import androidx.appcompat.widget.Toolbar
import pro.horovodovodo4ka.bones.BoneSibling
import pro.horovodovodo4ka.bones.extensions.goBack

/** Shows the navigation icon; tapping it closes the sibling's bone. */
fun BoneSibling<*>.addNavigationToToolbar(toolbar: Toolbar, drawableRes: Int) {
    toolbar.setNavigationIcon(drawableRes)
    toolbar.setNavigationOnClickListener { bone.goBack() }
}

fun BoneSibling<*>.removeNavigationFromToolbar(toolbar: Toolbar) {
    toolbar.navigationIcon = null
    toolbar.setNavigationOnClickListener(null)
}
