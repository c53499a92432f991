package com.renverel.krcs.models.api

/**
 * A donation's target and how much of it has been given.
 */
data class TargetInfo(
    var targetAmount: Double = 0.0,
    var targetAchieved: Double = 0.0
) : Model()
