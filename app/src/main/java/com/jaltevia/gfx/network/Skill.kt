/*
 * Pairs a skill count with type strings and SkillInfo entries; nothing here checks the count
 * against either list.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class Skill(
    val skillCount: Int,
    val skillType: List<String>,
    val skillInfo: List<SkillInfo>
)
