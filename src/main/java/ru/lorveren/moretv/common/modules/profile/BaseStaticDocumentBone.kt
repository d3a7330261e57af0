/*
 * Loads a document's text from the setting whose key is held in name, after running the subclass
 * hook preLoadContentAction.
 */
package ru.lorveren.moretv.common.modules.profile

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.models.annotations.SettingName
import ru.lorveren.moretv.common.modules.requests.SettingRiddlerRequest

abstract class BaseStaticDocumentBone(
    @SettingName var name: String
) : Phalanx() {

    abstract fun preLoadContentAction()

    suspend fun loadContent(): String {
        preLoadContentAction()
        val request = SettingRiddlerRequest(name)
        // A read with no result, or a null value, yields an empty string.
        return request.read().getOrNull()?.value ?: ""
    }
}
