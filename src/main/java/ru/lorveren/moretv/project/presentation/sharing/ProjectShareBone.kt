/*
 * Wraps one share fragment for the bones navigation stack and also owns a view-model store, so the
 * share view model lives as long as this bone.
 */
package ru.lorveren.moretv.project.presentation.sharing

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

class ProjectShareBone(projectId: Int, canonicalUrl: String, galleryImage: GalleryImage?) : Phalanx(), ViewModelStoreOwner {

    /**
     * Built once at construction, and seed returns this same instance on every call.
     */
    val fragment: ProjectShareFragment = ProjectShareFragment.newInstance(projectId, canonicalUrl, galleryImage)
    override val seed: () -> ProjectShareFragment = { fragment }

    override val viewModelStore: ViewModelStore = ViewModelStore()
}
