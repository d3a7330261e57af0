/*
 * Lets a model expose optional Scrobbling data, which an implementation may return as null.
 */
package ru.lorveren.moretv.common.models

interface WithScrobling {
    val scrobbling: Scrobbling?
}
