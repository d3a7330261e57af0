/*
 * Empty marker interface implemented by the loading, placeholder and result bones.
 */
package ru.lorveren.moretv.modules.search.views

interface SearchGroupIndicator {}
