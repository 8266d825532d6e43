package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaltevia.gfx.R
import com.jaltevia.gfx.data.Role
import app.shape.AppTypography

/**
 * Tab label content as a composable object. One instance per role index, reading the selection
 * state shared with the tab row. It has no composable function type as its supertype, since the
 * Compose compiler leaves out the bridge that library code would call.
 */
class RoleChipContent (
    val index: Int,
    val roles: List<String>,
    val selectedRole: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // index must lie within roles, or this throws.
        val role = roles[index]
        // "All" is not a Role name, so it takes a fixed drawable. Every other entry is resolved
        // through Role.fromName.
        val icon = if (role == "All") R.drawable.switch_access_24px else Role.fromName(role).icon
        // Icon and label share this tint, so selected and unselected chips differ only here.
        val tint = if (selectedRole.intValue == index) Color.Unspecified else LocalContentColor.current.copy(alpha = .4f)
        Row(
            modifier = Modifier.padding(vertical = 4.dp, horizontal = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = tint
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = roles[index],
                color = tint,
                fontSize = 6.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = AppTypography.fontFamily,
                letterSpacing = 2.sp
            )
        }
    }
}
