package com.renverel.krcs.models.api

import org.joda.time.b_2

/**
 * Both timestamps use b_2; DeviceId, DeviceToken and DeviceType are plain strings with no format
 * check here.
 */
data class DeviceInfo(
    val DeviceId: String,
    val DeviceToken: String,
    val DeviceType: String,
    val CreatedOn: b_2,
    val UpdatedOn: b_2
) :Model()
