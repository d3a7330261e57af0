/*
 * Fetches a project's cast from the repository and regroups it into exactly two buckets, creators
 * and actors. A null result from the repository is passed on as null.
 */
package ru.lorveren.moretv.cast.domain.use_case

import ru.lorveren.moretv.cast.domain.CastRepository
import ru.lorveren.moretv.cast.domain.model.CastPerson

private const val CREATORS_CATEGORY = "Создатели"
private const val ACTORS_CATEGORY = "Актёры"
private const val ACTORS_CATEGORY_VARIATION = "Актеры"

class GetCastUseCase(private val castRepository: CastRepository) {

  suspend operator fun invoke(projectId: Int): Map<String, List<CastPerson>>? {
    val cast = castRepository.getProjectCast(projectId = projectId) ?: return null
    val mapByCategories: MutableMap<String, MutableList<CastPerson>> = mutableMapOf()

    // Both keys are set before grouping, so the result always has both keys, even with an empty
    // list.
    mapByCategories[CREATORS_CATEGORY] = mutableListOf()
    mapByCategories[ACTORS_CATEGORY] = mutableListOf()

    cast.forEach { castByCategory ->
      when (castByCategory.key) {
        // Both spellings of the actors heading go into one bucket. Every other category, whatever
        // its name, goes into creators.
        ACTORS_CATEGORY, ACTORS_CATEGORY_VARIATION -> mapByCategories[ACTORS_CATEGORY]?.addAll(castByCategory.value)
        else -> mapByCategories[CREATORS_CATEGORY]?.addAll(castByCategory.value)
      }
    }
    return mapByCategories.toMap()
  }

}
