package com.renverel.krcs.models.api

/**
 * One figure of a project's statistics.
 */
data class ProjectStatisticsInfo(
    var iconNameForApp: String = "",
    var value: String = "",
    var details: String = ""
) : Model()
