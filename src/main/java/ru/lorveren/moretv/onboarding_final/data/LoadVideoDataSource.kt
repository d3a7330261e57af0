/*
 * Declares an empty class with no members, state or behavior.
 */
package ru.lorveren.moretv.onboarding_final.data

class LoadVideoDataSource
