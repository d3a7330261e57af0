/*
 * Loads one project's cast and the project itself when the bone is created and exposes both to a
 * fragment through LiveData. The init coroutine fetches the cast map by project id and hands it to
 * prepareList, which flattens it on the IO dispatcher into title rows, each followed by its
 * members. It then fetches and posts the project. Failed or null fetches are skipped, so the
 * matching LiveData stays unset.
 */
package ru.lorveren.moretv.modules.project.cast

import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.ShortCast
import ru.lorveren.moretv.common.services.repos.CastRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.utils.EntityScope

/**
 * Bone(архитектурный паттерн для разделения UI и вычислений для него на разные объекты) для экрана, содержащего информацию о действуюших лицах
 */
class ProjectCastBone(val projectId: Int) : Phalanx(),
        KodeinGlobalAware, CoroutineScope by EntityScope() {
    private val castRepository: CastRepository by instance()
    private val projectRepository: ProjectsRepository by instance()
    private val _castLiveData = MutableLiveData<List<ItemCast>>()
    private val _projectLivaData = MutableLiveData<Project>()

    val castLiveData: LiveData<List<ItemCast>> = _castLiveData

    val projectLiveData: LiveData<Project> = _projectLivaData

    var recyclerViewSavedState: Parcelable? = null

    override val seed: () -> ProjectCastFragment = {
        ProjectCastFragment.newInstance(projectId)
    }

    init {
        launch {
            castRepository.get(projectId).getOrNull()?.items?.let { items ->
                prepareList(items)
            }
            projectRepository.get(projectId).getOrNull()?.let { project ->
                _projectLivaData.postValue(project)
            }
        }
    }

    /**
     * Преобразование Map в список
     */
    private fun prepareList(items: Map<String, List<ShortCast>>) {
        // This is a separate coroutine, so the project fetch does not wait for the list to be
        // built, and the two values may be posted in either order.
        launch(Dispatchers.IO) {
            val list = ArrayList<ItemCast>()
            // Groups with empty or null lists are dropped, so every title has members; for example
            // {"A":[x,y], "B":[]} gives [title A, x, y].
            items.keys.filter { items[it]?.isNotEmpty() ?: false }.forEach { key ->
                list.add(ItemCast(key, null))
                items[key]?.forEach { cast ->
                    list.add(ItemCast(null, cast))
                }
            }
            // postValue is needed because this runs off the main thread.
            _castLiveData.postValue(list)
        }
    }

}
