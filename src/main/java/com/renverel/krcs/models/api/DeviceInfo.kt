package com.renverel.krcs.models.api

import org.joda.time.DateTime

/**
 * Both timestamps use DateTime; DeviceId, DeviceToken and DeviceType are plain strings with no format
 * check here.
 */
data class DeviceInfo(
    val DeviceId: String,
    val DeviceToken: String,
    val DeviceType: String,
    val CreatedOn: DateTime,
    val UpdatedOn: DateTime
) :Model()
