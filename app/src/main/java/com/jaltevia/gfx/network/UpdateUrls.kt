/*
 * Holds the main download URL, which kotlinx.serialization reads from and writes to the key
 * main_download_url.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateUrls(
    @SerialName("main_download_url")
    val mainDownloadUrl: String
)
