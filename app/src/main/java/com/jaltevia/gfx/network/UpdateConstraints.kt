/*
 * Reads snake_case serialized keys into a minimum required version string and a force-update flag.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateConstraints(
    @SerialName("min_required_version") val minRequiredVersion: String,
    @SerialName("force_update") val forceUpdate: Boolean
)
