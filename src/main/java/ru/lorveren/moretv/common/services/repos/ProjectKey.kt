/*
 * Full-track-info key that identifies its target by project id.
 */
package ru.lorveren.moretv.common.services.repos

class ProjectKey(
        val projectId: Int
) : FullTrackInfoKey()
