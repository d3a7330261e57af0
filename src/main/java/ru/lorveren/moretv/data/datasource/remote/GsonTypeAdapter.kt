package ru.lorveren.moretv.data.datasource.remote

/**
 * Датакласс для пары класс-адаптер Гсона.
 */
internal data class GsonTypeAdapter<T>(
    val type: Class<T>,
    val typeAdapter: Any
)
