/*
 * Emits one role tab as a row holding an icon chosen from the role's name, a spacer and the role's
 * label. Both the icon and the label are tinted by whether this tab's index equals
 * selectedState.g(). The composer sets up the row's node in a fixed order (measure policy, locals,
 * key hash, then modifier) before the icon and label are emitted, and composer.q(true) follows
 * them. When the low two bits of changedArg equal 2 and composer.B() is true, composer.S() runs
 * and nothing is emitted.
 */
package app.ui

import com.jaltevia.gfx.R
import com.jaltevia.gfx.data.Role
import theme.AppFonts

class RoleTabItem(
    @JvmField val index: Int,
    @JvmField val roles: List<String>,
    @JvmField val selectedState: o0.i1_2
) : aa.e_2 {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o0.r_2
        if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
            composer.S()
        } else {
            // An index outside roles throws IndexOutOfBoundsException here, before anything is
            // emitted.
            val roleName = roles[index]
            val iconRes: Int =
                if (roleName === "All") {
                    R.drawable.switch_access_24px
                } else {
                    Role.Companion.fromName(roleName).icon
                }

            val centerVertically = a1.d_2.k
            val horizontalArrangement = v.j_2.e
            val largeSpacing = 12f
            val smallSpacing = 4f
            val modifierCompanion = a1.o_2.a
            // 12f goes here with 4f, and goes again through c_2.f for the icon; 4f also reaches
            // v.c_2.b, between the icon and the label, through c_2.i.
            val rowModifier = androidx.compose.foundation.layout.a_2.i(modifierCompanion, largeSpacing, smallSpacing)
            val rowMeasurePolicy = v.m0_2.a(horizontalArrangement, centerVertically, composer, 54)
            val currentCompositeKeyHash = o0.y_2.p(composer)
            val localMap = composer.l()
            val materializedModifier = a1.a_2.c(rowModifier, composer)
            val nodeFactory = z1.i_2.b
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }

            o0.y_2.y(z1.i_2.e, rowMeasurePolicy, composer)
            o0.y_2.y(z1.i_2.d, localMap, composer)
            val setCompositeKeyHash = z1.i_2.f
            // The key hash goes to g5.a_2.s only on first insertion or when composer.M() differs
            // from the value captured before b0(), so a recomposition with an unchanged hash skips
            // the call.
            if (composer.S || composer.M() != currentCompositeKeyHash) {
                g5.a_2.s(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
            }

            o0.y_2.y(z1.i_2.c, materializedModifier, composer)

            val iconPainter = r1.c_2.I(iconRes, composer, 0)
            // A selected tab (g() == index) gets h1.r_2.d and any other tab gets h1.r_2.b(0.4f,
            // h1.r_2.d); the label at 146 applies the same rule.
            val iconTint = when (selectedState.g() == index) {
                true -> h1.r_2.d
                else -> h1.r_2.b(0.4f, h1.r_2.d)
            }

            l0.d0_2.a(
                iconPainter,
                null,
                androidx.compose.foundation.layout.c_2.f(modifierCompanion, largeSpacing),
                iconTint,
                composer,
                432,
                0
            )
            v.c_2.b(androidx.compose.foundation.layout.c_2.i(modifierCompanion, smallSpacing), composer)

            val label = roles[index]
            val textColor = when (selectedState.g() == index) {
                true -> h1.r_2.d
                else -> h1.r_2.b(0.4f, h1.r_2.d)
            }

            l0.q1_2.b(
                label, null, textColor, w.l_2.f(6), o2.s_2.i, AppFonts.main, w.l_2.f(2),
                null, 0L, 0, false, 0, 0, null, composer, 14355456, 0, 130834
            )

            composer.q(true)
        }

        return n9.a0_2.a
    }
}
