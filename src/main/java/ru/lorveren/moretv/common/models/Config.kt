/*
 * Carries an optional Scrobbling value and exposes it through WithScrobling.
 */
package ru.lorveren.moretv.common.models

class Config (
    override val scrobbling: Scrobbling?
) : WithScrobling
