/*
 * Builds the navigation graph as a composable lambda that MainContent calls. Every route reads the
 * shared view models and MutableStates passed in, so the screens, the scaffold and the callbacks
 * stay in step through those objects. Only the hero's name and the skin category travel inside
 * route strings; everything else comes from the view models. The inject dialog is not a route: the
 * dashboard only sets isCustomSkin and showInjectDialog, and the dialog is drawn elsewhere from
 * those flags.
 */
package com.jaltevia.gfx

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.permissions.PermissionUi
import app.skins.AppDataViewModel
import app.skins.AppInfo
import app.skins.FavoriteState
import app.skins.HeroController
import app.skins.HeroListSuccess
import app.skins.HeroViewModel
import app.skins.InjectMode
import app.skins.InjectViewModel
import app.skins.ListSuccess
import app.skins.UpdateState
import app.ui.DeferredAction
import app.ui.SortOrder
import app.ui.HeroesContent
import app.ui.SearchPanel
import dialog.ConfirmDialog
import com.jaltevia.gfx.network.PreparationInfoResponse
import com.jaltevia.gfx.data.Favorite
import com.jaltevia.gfx.data.History
import com.jaltevia.gfx.extraction.FavoriteRemoval
import app.ui.compose.ComposeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import com.jaltevia.gfx.network.NewlyAddedSkin
import rikka.shizuku.Shizuku
import viewmodel.DashboardViewModel
import viewmodel.FavoriteScreenLoad
import viewmodel.FavoriteViewModel
import viewmodel.HistoryViewModel
import viewmodel.HomeViewModel
import viewmodel.SessionViewModel
import viewmodel.SettingsViewModel
import app.ui.MainContent as Dashboard

/** The game's data folder as the system file picker names it, where the folder picker opens. */
private val androidDataUri: Uri =
    DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data")

/**
 * The navigation host of MainContent: the permission screen until the permissions are granted,
 * then the dashboard. The dashboard's buttons open the other screens, or the inject dialog for a
 * custom skin or intro. The heroes screen opens a hero's screen by the hero's name; the settings
 * switch the access mode and the "backup first" injection. A category of skins shows the first
 * preparation list, and injects an item after a confirm step.
 */
@Suppress("UNUSED_PARAMETER")
fun MainNavContent(
    navController: NavHostController,
    startRoute: String,
    gameViewModel: InjectViewModel,
    accessMode: State<Boolean>,
    activity: MainActivity,
    context: Context,
    resultLauncher: ActivityResultLauncher<Uri?>,
    storageLauncher: ActivityResultLauncher<Intent>,
    homeViewModel: HomeViewModel,
    homeState: FavoriteState,
    dashboardViewModel: DashboardViewModel,
    historyViewModel: HistoryViewModel,
    statusState: UpdateState,
    sessionViewModel: SessionViewModel,
    settingsViewModel: SettingsViewModel,
    storageManagerGranted: MutableState<Boolean>,
    shizukuGranted: MutableState<Boolean>,
    showInjectDialog: MutableState<Boolean>,
    isCustomSkin: MutableState<Boolean>,
): @Composable () -> Unit = {
    NavHost(navController, startRoute) {
        composable("PERMISSION") {
            // The arguments are passed by position, so their order must match PermissionScreen's
            // parameters. Shizuku.pingBinder is read again on every recomposition of this entry.
            PermissionUi.PermissionScreen(
                { gameViewModel.scanGames() },
                Shizuku.pingBinder(),
                shizukuGranted.value,
                storageManagerGranted.value,
                MainContent.readBoolean(accessMode),
                { enabled: Boolean -> settingsViewModel.saveSetting(enabled, 0) },
                // No tutorial ships with the app.
                {},
                gameViewModel.accessState.value,
                { resultLauncher.launch(androidDataUri) },
                gameViewModel.items.value,
                { app: AppInfo -> gameViewModel.selectedPackage.value = app },
                gameViewModel.selectedPackage.value,
                {
                    // Before Android 11 this button requests the legacy storage permission from
                    // the system. From Android 11 on it asks Shizuku instead, and does nothing
                    // when the Shizuku binder does not answer.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
                    } else if (Shizuku.pingBinder()) {
                        // Shizuku's answer arrives through the listener that
                        // ShizukuPermissionEffect adds.
                        Shizuku.requestPermission(0)
                    }
                },
                {
                    // The package URI opens this app's own all-files access page, and its result
                    // returns through storageLauncher.
                    storageLauncher.launch(
                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.packageName))
                    )
                },
                { granted: Boolean -> storageManagerGranted.value = granted },
                null,
                currentComposer,
                0,
            )
        }
        composable("HEROES") {
            // The hero's name is placed into the route as it is, without encoding.
            HeroesContent(1f, { name -> navController.navigate("HERO/$name") }, homeViewModel.heroes.value, homeViewModel::loadHeroes)
        }
        composable("HERO/{name}") { entry ->
            val heroViewModel = viewModel<HeroViewModel>()
            // This is null when the route carries no name.
            val name = entry.arguments?.getString("name")
            // Keyed on the name, so the lookup runs again when a different hero opens. The result
            // is null while the list is not a HeroListSuccess or when no hero's name matches.
            LaunchedEffect(name) {
                heroViewModel.hero.value = (homeViewModel.heroes.value as? HeroListSuccess)?.heroes?.find { it.heroInfo.name == name }
            }
            // remember keeps one controller for this entry across recompositions.
            val controller = remember { HeroController() }
            NavigationLambda(heroViewModel, gameViewModel, 16f, controller, context, navController, historyViewModel)
                .invoke(this, entry, currentComposer, 0)
        }
        // For example, the category "EPIC" gives the title "Epic", and a missing category gives an
        // empty title.
        composable("SKINS/{category}") { entry ->
            val title = entry.arguments?.getString("category").orEmpty().lowercase().replaceFirstChar { it.uppercase() }
            // These states are remembered per entry. They survive recomposition but start fresh
            // each time the entry enters composition again.
            val searchQuery = remember { mutableStateOf("") }
            val sortMode = remember { mutableStateOf(SortOrder.DATE) }
            val heroState = remember { mutableStateOf("") }
            val skinState = remember { mutableStateOf("") }
            val messageState = remember { mutableStateOf("") }
            val chosen = remember { mutableStateOf<PreparationInfoResponse?>(null) }
            val confirming = remember { mutableStateOf(false) }
            // The list that the search keeps, once the category's list has loaded; else its state.
            val shown = remember {
                // The derived list is recomputed whenever primary, searchQuery or sortMode change,
                // because all three are read inside. withIndex keeps each item's position in the
                // unfiltered list. States other than ListSuccess, such as loading or error, pass
                // through unchanged.
                derivedStateOf {
                    (sessionViewModel.primary.value as? ListSuccess)?.let { SkinFilterAction(it.data.withIndex().toList(), searchQuery, sortMode)() }
                        ?: sessionViewModel.primary.value
                }
            }
            SearchPanel(
                Modifier.fillMaxSize().padding(16.dp), title, gameViewModel.getInjectionState(), shown,
                { category, skin, item, _ ->
                    heroState.value = category as String
                    // The casts assume that SearchPanel hands over String category and skin values
                    // and a PreparationInfoResponse item; any other type throws.
                    skinState.value = skin as String
                    messageState.value = "Inject $skin?"
                    chosen.value = item as PreparationInfoResponse
                    // Setting confirming shows the ConfirmDialog below, which reads the states
                    // filled in just above.
                    confirming.value = true
                },
                emptyList(), 48f, searchQuery, sortMode, gameViewModel.progress.floatValue, gameViewModel.getStatusText(),
                heroState, skinState, messageState,
            )
            if (confirming.value) {
                // The item's sc number is turned into a string and passed as the skin's
                // identifier, with no backup.
                val onInject = { _: String, skin: String, sc: Int -> gameViewModel.injectSkin(sc.toString(), skin, null, context, InjectMode.INJECT) }
                // The cast to () -> Unit is unchecked. DeferredAction receives the chosen item,
                // the hero and skin states filled in on click, and the confirming flag.
                @Suppress("UNCHECKED_CAST")
                ConfirmDialog(
                    messageState.value, DeferredAction(onInject, listOf(chosen.value), heroState, skinState, confirming, 2) as () -> Unit,
                    { confirming.value = false },
                )
            }
        }
        composable("HISTORY") { entry ->
            HistoryListLambda(historyViewModel, gameViewModel, 16f, context).invoke(this, entry, currentComposer, 0)
        }
        composable("FAVORITE") {
            // viewModel scopes this FavoriteViewModel to the FAVORITE back-stack entry.
            val favorites = viewModel<FavoriteViewModel>()
            val scope = rememberCoroutineScope()
            // The favourite in hand, whose hero, picture and backup its history entry keeps.
            val injected = remember { mutableStateOf<Favorite?>(null) }
            ComposeUtil.FavoriteScreen(
                { name, category, _, _ ->
                    val favorite = injected.value
                    // With no favourite in hand, the hero is null and the picture and backup are
                    // empty strings.
                    historyViewModel.lastEntry.value =
                        History(category, name, favorite?.heroName, Date(), favorite?.image.orEmpty(), favorite?.backupSc.orEmpty())
                },
                16f, FavoriteScreenLoad(favorites), "", 16f, gameViewModel.getInjectionState(),
                { favorite, _, _ ->
                    injected.value = favorite
                    // The favourite's own backupSc is passed as the backup, unlike the category
                    // screen, which passes none.
                    gameViewModel.injectSkin(favorite.sc, favorite.skinName, favorite.backupSc, context, InjectMode.INJECT)
                },
                { favorite -> scope.launch(Dispatchers.IO) { FavoriteRemoval(favorites, favorite.id)() } },
                favorites.favoritesState.value, Modifier,
            )
        }
        // viewModel scopes this AppDataViewModel to the SETTINGS back-stack entry.
        composable("SETTINGS") { entry ->
            NavigationLambda(viewModel<AppDataViewModel>(), gameViewModel, activity, 16f, historyViewModel, accessMode, shizukuGranted)
                .invoke(this, entry, currentComposer, 0)
        }
        composable("DASHBOARD") {
            // Only NewlyAddedSkin items are shown; any state other than ListSuccess gives an empty
            // list.
            Dashboard(
                context,
                statusState,
                (homeState as? ListSuccess)?.data.orEmpty().filterIsInstance<NewlyAddedSkin>(),
                { navController.navigate("HEROES") },
                { category -> navController.navigate("SKINS/" + category.name) },
                {
                    // The mode is set before the dialog opens, so InjectConfirmAction picks a zip
                    // in skin mode.
                    isCustomSkin.value = true
                    showInjectDialog.value = true
                },
                { navController.navigate("HISTORY") },
                {
                    // Intro mode makes the same dialog's picker ask for a video instead.
                    isCustomSkin.value = false
                    showInjectDialog.value = true
                },
                Modifier.fillMaxSize(),
            )
        }
    }
}
