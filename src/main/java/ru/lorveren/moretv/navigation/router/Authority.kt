/*
 * Enum mapping thirteen constants to lowercase authority strings.
 */
package ru.lorveren.moretv.navigation.router

enum class Authority(val authority: String) {
    MAIN("main"),
    CATEGORIES("categories"),
    /**
     * Only value whose string is not its lowercased name, because the underscore is dropped.
     */
    TV_PROGRAM("tvprogram"),
    PROJECT("project"),
    TRACK("track"),
    ONLINE("online"),
    DISTRIBUTOR("distributor"),
    SEASON("season"),
    WIDGET("widget"),
    DIGEST("digest"),
    SUBSCRIPTION("subscription"),
    PROFILE("profile"),
    PERSON("person")
}
