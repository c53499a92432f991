package com.renverel.krcs.models.api

/**
 * A first-aid topic with its steps in order.
 */
class FirstAidInfo(
    var detail: ArrayList<FirstAidStepsInfo> = ArrayList()
) : Genre()
