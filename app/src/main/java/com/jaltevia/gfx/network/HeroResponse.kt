/*
 * One hero entry from the hero list; skinToSkin and otherSkins become null when the JSON omits
 * them.
 */
package com.jaltevia.gfx.network

import kotlinx.serialization.Serializable

@Serializable
data class HeroResponse(
    val heroInfo: HeroInfo,
    val skill: Skill,
    val skins: List<Skin>,
    val defaultSkins: List<SkinSript>,
    val skinToSkin: List<List<SkinSript>>? = null,
    val otherSkins: List<OtherSkin>? = null
)
