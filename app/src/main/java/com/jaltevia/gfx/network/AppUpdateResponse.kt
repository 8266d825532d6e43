/*
 * Holds the app update JSON decoded with kotlinx.serialization. `@SerialName` maps its snake_case
 * keys, and since no field has a default, decoding fails when any key is missing.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppUpdateResponse(
    @SerialName("latest_version") val latestVersion: String,
    @SerialName("version_code") val versionCode: Int,
    @SerialName("update_type") val updateType: String,
    val importance: String,
    @SerialName("release_date") val releaseDate: String,
    @SerialName("update_data") val updateData: UpdateData,
    val urls: UpdateUrls,
    val constraints: UpdateConstraints
)
