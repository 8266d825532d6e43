/*
 * Shows the name of the hero's selected skin above a lazy list filled by skinListContent. Because
 * the heading reads selectedSkinId.intValue while composing, it recomposes whenever that id
 * changes.
 */
package app.ui

import app.ui.theme.TitleFontFamily
import com.jaltevia.gfx.network.HeroResponse
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SkinNameRow(
    hero: HeroResponse,
    selectedSkinId: MutableIntState,
    type: Float,
    selectedGroup: MutableIntState,
    heroState: MutableState<String>,
    skinState: MutableState<String>,
    skinListState: MutableState<String>,
    dialogState: MutableState<String>,
    messageState: MutableState<String>,
    resultState: MutableState<String>
) {
    // Takes the first skin whose id matches, so with duplicate ids the earliest wins. An id
    // missing from hero.skins yields null.
    val skin = hero.skins.firstOrNull { it.id == selectedSkinId.intValue }
    // With no matching skin, the heading reads "Unknown".
    val skinName = skin?.name ?: "Unknown"
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = skinName,
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = TitleFontFamily,
            letterSpacing = 2.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The list receives selectedGroup but not selectedSkinId, and type is passed last.
            skinListContent(
                hero,
                selectedGroup,
                heroState,
                skinState,
                skinListState,
                dialogState,
                messageState,
                resultState,
                type
            )
        }
    }
}
