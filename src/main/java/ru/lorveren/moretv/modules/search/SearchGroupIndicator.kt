/*
 * An empty marker interface with no members, implemented by both LoadingSearchBone and
 * SearchPlaceholderBone.
 */
package ru.lorveren.moretv.modules.search

interface SearchGroupIndicator
