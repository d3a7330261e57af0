/*
 * Holds a project's short and full cast, either of which may be null. The explicit equals and
 * hashCode compare both fields, hashing null as 0 and combining the two with factor 31.
 */
package ru.lorveren.moretv.common.models

data class ProjectCast(val shortCast: List<ShortCast>?, val allCast: AllCast?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectCast) return false

        if (shortCast != other.shortCast) return false
        if (allCast != other.allCast) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shortCast?.hashCode() ?: 0
        result = 31 * result + (allCast?.hashCode() ?: 0)
        return result
    }
}
