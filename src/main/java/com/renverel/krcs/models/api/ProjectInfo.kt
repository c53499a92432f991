package com.renverel.krcs.models.api

/**
 * A country's projects: HTML description, key-statistics image, statistics and slider images.
 */
data class ProjectInfo(
    var description: String = "",
    var keyStatisticsImage: String = "",
    var statistics: ArrayList<ProjectStatisticsInfo> = ArrayList(),
    var images: ArrayList<Genre> = ArrayList()
) : Model()
