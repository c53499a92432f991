package com.renverel.krcs.models.api

/**
 * A training course's page: the Genre part plus its duration, language, fee and certificate.
 */
class TrainingCoursesInfo(
    var duration: String = "",
    var language: String = "",
    var fee: String = "",
    var certificate: String = ""
) : Genre()
