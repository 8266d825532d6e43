/*
 * Checks how Lane and Role map free-form names to constants and which drawable each constant
 * carries.
 */
package com.jaltevia.gfx.data

import com.jaltevia.gfx.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaneRoleTest {
    @Test
    fun namesMapWhateverTheirCaseAndSpaces() {
        // Surrounding spaces and letter case are both expected not to matter.
        assertEquals(Lane.JUNGLE, Lane.fromName("  jungle "))
        assertEquals(Role.MARKSMAN, Role.fromName(" MarksMan"))
    }

    @Test
    fun unknownOrEmptyNamesFallBack() {
        // Any unmatched name, empty included, gives EXP for Lane and FIGHTER for Role.
        assertEquals(listOf(Lane.EXP, Lane.EXP), listOf(Lane.fromName("top"), Lane.fromName("")))
        assertEquals(listOf(Role.FIGHTER, Role.FIGHTER), listOf(Role.fromName("healer"), Role.fromName("")))
    }

    @Test
    fun eachConstantHasItsOwnDrawable() {
        // values() follows declaration order, so reordering the constants fails this test even
        // when every icon stays right.
        assertEquals(
            listOf(R.drawable.exp, R.drawable.mid, R.drawable.roam, R.drawable.jungle, R.drawable.gold),
            Lane.values().map { it.icon },
        )
        assertEquals(
            listOf(R.drawable.assasin, R.drawable.tank, R.drawable.marksman, R.drawable.fighter, R.drawable.mage, R.drawable.support),
            Role.values().map { it.icon },
        )
    }
}
