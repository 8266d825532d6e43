/*
 * Carries an update's title, message and changelog lines; kotlinx.serialization uses the property
 * names as keys.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class UpdateData(
    val title: String,
    val message: String,
    val changelog: List<String>
)
