/*
 * Creates, restores and drives the app's NavHostController. The factory and the restorer build the
 * controller with the same navigators. NavigationAction picks a route by its index in
 * navigationRoutes, and RouteEffect switches between the permission screen and the dashboard.
 */
package com.jaltevia.gfx

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import kotlinx.coroutines.CoroutineScope

/** The routes that the scaffold's four actions open, in their order. */
val navigationRoutes = listOf("DASHBOARD", "HISTORY", "FAVORITE", "SETTINGS")

/** Makes the app's NavHostController, with the navigators that NavHost needs. The flags are not used. */
class NavControllerFactory(private val context: Context, @Suppress("UNUSED_PARAMETER") flags: Int) : () -> NavHostController {
    override fun invoke(): NavHostController = NavHostController(context).apply {
        // NavHost's composable destinations need the ComposeNavigator, and dialog destinations
        // need the DialogNavigator.
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

/** Makes the controller again from its saved state. The flags are not used. */
class NavControllerRestorer(private val context: Context, @Suppress("UNUSED_PARAMETER") flags: Int) : (Bundle) -> NavHostController {
    /**
     * The navigators must be added before restoreState, so the controller is built fresh through
     * the factory first.
     */
    override fun invoke(state: Bundle): NavHostController = NavControllerFactory(context, 0)().apply { restoreState(state) }
}

/** Opens the route at index in navigationRoutes, once: it is not stacked on itself. */
class NavigationAction(private val navController: NavHostController, private val index: Int) : () -> Unit {
    override fun invoke() {
        // The index must lie between 0 and 3; any other value throws IndexOutOfBoundsException.
        navController.navigate(navigationRoutes[index]) { launchSingleTop = true }
    }
}

/**
 * Moves the navigation host to the permission screen or the dashboard when permissionsGranted
 * flips, clearing the back stack. The continuation is not used.
 */
class RouteEffect(
    private val permissionsGranted: Boolean,
    private val navController: NavHostController,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val route = if (permissionsGranted) "DASHBOARD" else "PERMISSION"
        // Returning here stops the stack from being rebuilt on each run while the route is already
        // shown.
        if (navController.currentDestination?.route == route) return
        // popUpTo(0) with inclusive clears the whole back stack, so back never returns across the
        // permission boundary.
        navController.navigate(route) { popUpTo(0) { inclusive = true } }
    }
}
