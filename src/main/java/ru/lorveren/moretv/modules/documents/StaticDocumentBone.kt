/*
 * Describes a static document screen: keeps the toolbar title, builds a StaticDocumentFragment
 * through seed, and calls ProgressBone.lockAsync in preLoadContentAction.
 */
package ru.lorveren.moretv.modules.documents

import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.modules.profile.BaseStaticDocumentBone
import ru.lorveren.moretv.ui.ProgressBone

class StaticDocumentBone(
    @SettingName name: String,
    val title: String,
    val zBone: Boolean = false
) : BaseStaticDocumentBone(name) {

    override val seed: () -> StaticDocumentFragment = { StaticDocumentFragment() }

    override fun preLoadContentAction() {
        ProgressBone.lockAsync()
    }
}
