/*
 * Wraps every screen in a Material 3 Scaffold. The scaffold keeps no state of its own: the callers
 * supply every navigation and launch callback. The top bar is left out entirely while the
 * permissions are missing, so the permission screen cannot be left through it. The content is
 * placed inside the scaffold's padding, so it never sits under the bar.
 */
package com.jaltevia.gfx

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.shape.AppColors
import app.shape.AppTypography

/**
 * The app's frame. Once the permissions are granted, a top bar leads to the dashboard (the menu
 * icon), the history, the favourites and the settings, and starts the game.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffold(
    permissionsGranted: Boolean,
    launchGame: () -> Unit,
    onDashboard: () -> Unit,
    onHistory: () -> Unit,
    onFavorites: () -> Unit,
    onSettings: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The four navigation icons share this white at half opacity, while the launch icon uses the
    // accent colour instead.
    val tint = Color.White.copy(alpha = 0.5f)
    // The bar and the scaffold use the same background colour, so the bar blends into the screen.
    Scaffold(
        containerColor = AppColors.Background,
        topBar = {
            if (permissionsGranted) {
                // This is created only when permissionsGranted is true; otherwise the topBar slot
                // stays empty.
                TopAppBar(
                    title = { Text("GFX", color = Color.White, fontFamily = AppTypography.fontFamily) },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.Background),
                    navigationIcon = {
                        IconButton(onDashboard) { Icon(painterResource(R.drawable.dashboard_outline), "Menu", tint = tint) }
                    },
                    actions = {
                        IconButton(onHistory) { Icon(painterResource(R.drawable.history_icon), "History", tint = tint) }
                        IconButton(onFavorites) { Icon(painterResource(R.drawable.favorite), "Favorites", tint = tint) }
                        IconButton(onSettings) { Icon(painterResource(R.drawable.build_circle), "Settings", tint = tint) }
                        IconButton(launchGame) {
                            // This is the only icon given an explicit size.
                            Icon(painterResource(R.drawable.play_icon), "Launch game", Modifier.size(24.dp), tint = AppColors.Accent)
                        }
                    },
                )
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}
