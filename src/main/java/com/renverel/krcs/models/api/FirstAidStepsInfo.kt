package com.renverel.krcs.models.api

/**
 * One step of a first-aid topic.
 */
class FirstAidStepsInfo : Genre()
