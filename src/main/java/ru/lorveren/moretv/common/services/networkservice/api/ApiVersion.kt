package ru.lorveren.moretv.common.services.networkservice.api

/**
 * Path segment of an API version; V1 has none, so its paths are the unversioned ones.
 */
enum class ApiVersion(val value: String) {
    V1(""),
    V2("v2"),
    V3("v3"),
    V4("v4")
}
