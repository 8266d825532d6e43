/*
 * Lists the hero roles, maps each to a drawable icon and parses free text into a role, using
 * FIGHTER when parsing fails.
 */
package com.jaltevia.gfx.data

import com.jaltevia.gfx.R

enum class Role {
    ASSASSIN,
    TANK,
    MARKSMAN,
    FIGHTER,
    MAGE,
    SUPPORT;

    val icon: Int
        get() {
            return when (this) {
                TANK -> R.drawable.tank
                MAGE -> R.drawable.mage
                ASSASSIN -> R.drawable.assasin
                MARKSMAN -> R.drawable.marksman
                SUPPORT -> R.drawable.support
                FIGHTER -> R.drawable.fighter
            }
        }

    companion object {
        fun fromName(name: String): Role {
            return try {
                // Input is upper-cased and trimmed before matching, so "mage " gives MAGE; valueOf
                // throws on any unknown name, and the catch turns that into FIGHTER.
                valueOf(name.uppercase().trim())
            } catch (e: Exception) {
                FIGHTER
            }
        }
    }
}
