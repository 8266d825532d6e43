/*
 * Draws one row with a hero's name on the left and a bevelled, transparent button on the right.
 * Pressing the button passes the skin list, the hero name and the caller's hero, skin, dialog and
 * message states to onSkinButtonClick, which is where any change to those states happens. The row
 * itself reads none of them.
 */
package app.ui

import app.ui.theme.BevelShape
import app.ui.theme.ShadowAmbientColor
import app.ui.theme.ShadowSpotColor
import app.ui.theme.TitleFontFamily
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SkinListItem(
    heroName: String,
    skinList: List<String>,
    heroState: MutableState<String>,
    skinState: MutableState<String>,
    dialogState: MutableState<String>,
    messageState: MutableState<String>
) {
    // SpaceEvenly splits the leftover width into equal gaps before, between and after the name and
    // the button.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A long name is cut to one line with an ellipsis. Dropping the font padding removes the
        // extra space above and below the glyphs, so the text centres against the button more
        // tightly.
        Text(
            text = heroName,
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = TitleFontFamily,
            letterSpacing = 2.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        // The same BevelShape(30f) is used for the shadow, the border and the button shape, so all
        // three outlines line up. The border fades from 40 % white at the top to transparent. The
        // size is fixed at 100 by 32 dp, and zero content padding keeps the default button padding
        // from squeezing the label.
        Button(
            onClick = { onSkinButtonClick(skinList, heroName, heroState, skinState, dialogState, messageState) },
            modifier = Modifier
                .shadow(8.dp, BevelShape(30f), ambientColor = ShadowAmbientColor, spotColor = ShadowSpotColor)
                .border(
                    1.dp,
                    Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.4f), Color.Transparent)),
                    BevelShape(30f)
                )
                .height(32.dp)
                .width(100.dp),
            shape = BevelShape(30f),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The label takes no arguments, so every row shows the same button text.
            SkinButtonLabel()
        }
    }
}
