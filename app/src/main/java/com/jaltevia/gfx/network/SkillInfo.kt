/*
 * Serializable record of a skill's name, description and icon strings.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class SkillInfo(
    val name: String,
    val description: String,
    val icons: List<String>
)
