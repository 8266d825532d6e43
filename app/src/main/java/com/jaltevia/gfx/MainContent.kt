/*
 * Builds the root screen composition by hand on a Composer. It keeps a navigation controller, the
 * picked file's Uri and name, dialog and skin flags, and two permission flags in composer slots,
 * and it gets seven view models from the current ViewModelStoreOwner. Storage access, combined
 * with either the access-mode state or the folder grant, gives permissionsGranted. That flag picks
 * the start route and restarts a launched route effect, while lifecycle and access-mode effects
 * get the same MutableState objects the permission checks read. Every remembered value and
 * launcher is registered in a fixed order on each pass, because the composer matches slots by
 * position. The result goes to a splash keep-on-screen condition, an optional inject dialog, and
 * MainScaffold with MainNavContent.
 */
@file:OptIn(InternalComposeApi::class)

package com.jaltevia.gfx

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Build
import android.os.Bundle
import android.os.Environment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.Navigator

import app.skins.AccessGranted
import app.skins.InjectViewModel
import com.jaltevia.gfx.data.History

import dialog.InjectDialog

import app.compose.call

import java.util.Arrays
import java.util.Date

import kotlinx.coroutines.CoroutineScope

import viewmodel.DashboardViewModel
import viewmodel.HistoryViewModel
import viewmodel.HomeViewModel
import viewmodel.SessionViewModel
import viewmodel.SettingsViewModel
import viewmodel.StatusViewModel

/**
 * Implements a two-argument function type so an instance can stand where a composable body taking
 * a Composer and a changed mask is expected. invoke casts both arguments back before use.
 */
class MainContent(val activity: MainActivity, val splashScreen: SplashScreen) : (Any?, Any?) -> Any? {

    companion object {
        /**
         * Unchecked cast of the state's value, so it throws ClassCastException if the value is not
         * a Boolean. accessMode is typed State<*> and is read only through this helper.
         */
        @JvmStatic
        fun readBoolean(state: State<*>): Boolean = state.value as Boolean

        /**
         * Plain setter on a Boolean state. Writing a new value makes compositions that read that
         * state recompose.
         */
        @JvmStatic
        fun writeBoolean(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
    }

    /**
     * Each remembered value below follows one pattern: read the next slot, build a new object if
     * an input instance changed or the slot is Composer.Empty, then store it. The calls must keep
     * the same order on every pass, or a slot would go to the wrong reader and the casts after it
     * would fail.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val composer = composerObject as Composer
        // Only the low two bits of the changed mask are kept. A value of 2 means the caller
        // reports no changes.
        val changed = (changedObject as Number).toInt() and 3
        // Nothing changed and the composer allows skipping
        if (changed == 2 && composer.skipping) {
            // Skipping leaves the previous output of this group in place, so none of the code
            // below runs on that pass.
            composer.skipToGroupEnd()
            return Unit
        }
        val context = composer.consume(LocalContext)
        val navigators = arrayOf<Navigator<*>>()
        val navContext = composer.consume(LocalContext)
        // Copies an empty array, so rememberSaveable gets no key inputs and never resets its value
        // because of them.
        val inputs = Arrays.copyOf(navigators, 0)
        val saveState: SaverScope.(NavHostController) -> Bundle? = { it.saveState() }
        val restoreState = NavControllerRestorer(navContext, 6)
        // The saver stores the controller's own state bundle and rebuilds a controller through
        // NavControllerRestorer, so navigation survives state saving.
        val navSaver = Saver(saveState, restoreState)
        val navContextChanged = composer.changedInstance(navContext)
        var navFactory = composer.rememberedValue()
        // The factory is rebuilt only when the context instance changes. Otherwise
        // rememberSaveable gets the same init object on every pass.
        if (navContextChanged || navFactory == Composer.Empty) {
            navFactory = NavControllerFactory(navContext, 1)
            composer.updateRememberedValue(navFactory)
        }
        val navController = composer.call { rememberSaveable(*inputs, saver = navSaver, init = navFactory as () -> NavHostController) }
        // Each of the following replace groups holds exactly one remembered state, and each start
        // is closed by its matching end before the next group opens. The uri state starts as null
        // and has no inputs, so it is created once for this composition.
        composer.startReplaceGroup(-486439736)
        var uriState = composer.rememberedValue()
        if (uriState == Composer.Empty) {
            uriState = mutableStateOf(null)
            composer.updateRememberedValue(uriState)
        }
        val selectedUri = uriState as MutableState<Uri?>
        composer.endReplaceGroup()
        // Starts false. The inject dialog below is shown only while this is true.
        composer.startReplaceGroup(-486436829)
        var dialogState = composer.rememberedValue()
        if (dialogState == Composer.Empty) {
            dialogState = mutableStateOf(false)
            composer.updateRememberedValue(dialogState)
        }
        val showInjectDialog = dialogState as MutableState<Boolean>
        composer.endReplaceGroup()
        // Starts false. It chooses between the two History entries built when the dialog is shown.
        composer.startReplaceGroup(-486434493)
        var skinState = composer.rememberedValue()
        if (skinState == Composer.Empty) {
            skinState = mutableStateOf(false)
            composer.updateRememberedValue(skinState)
        }
        val isCustomSkin = skinState as MutableState<Boolean>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-486432062)
        var nameState = composer.rememberedValue()
        if (nameState == Composer.Empty) {
            nameState = mutableStateOf(null)
            composer.updateRememberedValue(nameState)
        }
        val selectedName = nameState as MutableState<String?>
        composer.endReplaceGroup()
        // The GetContent callback gets selectedUri and selectedName and is rebuilt only if the
        // activity or context instance changes.
        val pickerContract = ActivityResultContracts.GetContent()
        composer.startReplaceGroup(-486425944)
        val pickerChanged = composer.changedInstance(activity) or composer.changedInstance(context)
        var pickerCallback = composer.rememberedValue()
        if (pickerChanged || pickerCallback == Composer.Empty) {
            pickerCallback = ActivityResultHandler(activity, context, selectedUri, selectedName)
            composer.updateRememberedValue(pickerCallback)
        }
        composer.endReplaceGroup()
        val pickerLauncher = composer.call { rememberLauncherForActivityResult(pickerContract, pickerCallback as (Uri?) -> Unit) }
        // Throws if no owner is provided. Each of the seven lookups below repeats this check and
        // reads the owner again.
        val homeOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val homeExtras = if (homeOwner is HasDefaultViewModelProviderFactory)
            homeOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        // With a null key the view model store keys entries by class, so each call returns the
        // same instance for as long as that owner lives. The extras come from the owner's defaults
        // when it has a default factory, and are empty otherwise.
        val homeViewModel = composer.call { viewModel(HomeViewModel::class, homeOwner, null, null, homeExtras) }
        val gameOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val gameExtras = if (gameOwner is HasDefaultViewModelProviderFactory)
            gameOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        val gameViewModel = composer.call { viewModel(InjectViewModel::class, gameOwner, null, null, gameExtras) }
        val statusOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val statusExtras = if (statusOwner is HasDefaultViewModelProviderFactory)
            statusOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        val statusViewModel = composer.call { viewModel(StatusViewModel::class, statusOwner, null, null, statusExtras) }
        val sessionOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val sessionExtras = if (sessionOwner is HasDefaultViewModelProviderFactory)
            sessionOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        val sessionViewModel = composer.call { viewModel(SessionViewModel::class, sessionOwner, null, null, sessionExtras) }
        val historyOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val historyExtras = if (historyOwner is HasDefaultViewModelProviderFactory)
            historyOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        val historyViewModel = composer.call { viewModel(HistoryViewModel::class, historyOwner, null, null, historyExtras) }
        val dashboardOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val dashboardExtras = if (dashboardOwner is HasDefaultViewModelProviderFactory)
            dashboardOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        val dashboardViewModel = composer.call { viewModel(DashboardViewModel::class, dashboardOwner, null, null, dashboardExtras) }
        val settingsOwner = composer.call { LocalViewModelStoreOwner.current }
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val settingsExtras = if (settingsOwner is HasDefaultViewModelProviderFactory)
            settingsOwner.defaultViewModelCreationExtras else CreationExtras.Empty
        val settingsViewModel = composer.call { viewModel(SettingsViewModel::class, settingsOwner, null, null, settingsExtras) }
        // Collecting the flow into a State makes this composition recompose on each new emission.
        // Its value must be a Boolean for readBoolean to succeed.
        val accessMode = composer.call { gameViewModel.accessModeFlow.collectAsState() }
        // The OpenDocumentTree callback also gets gameViewModel and is rebuilt if the activity,
        // gameViewModel or context instance changes.
        val resultContract = ActivityResultContracts.OpenDocumentTree()
        composer.startReplaceGroup(-486396303)
        val resultChanged = composer.changedInstance(activity) or composer.changedInstance(gameViewModel) or composer.changedInstance(context)
        var resultCallback = composer.rememberedValue()
        if (resultChanged || resultCallback == Composer.Empty) {
            resultCallback = ActivityResultHandler(activity, gameViewModel, context)
            composer.updateRememberedValue(resultCallback)
        }
        composer.endReplaceGroup()
        val resultLauncher = composer.call { rememberLauncherForActivityResult(resultContract, resultCallback as (Uri?) -> Unit) }
        val lifecycleOwner = composer.consume(LocalLifecycleOwner)
        // Starts false. Effects and handlers that receive this state change it later.
        composer.startReplaceGroup(-486375577)
        var folderState = composer.rememberedValue()
        if (folderState == Composer.Empty) {
            folderState = mutableStateOf(false)
            composer.updateRememberedValue(folderState)
        }
        val folderAccessGranted = folderState as MutableState<Boolean>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-486371303)
        var storageState = composer.rememberedValue()
        if (storageState == Composer.Empty) {
            // Runs only when the slot is still empty, so this permission probe happens once. On
            // API 30 and above it checks all-files access; below that it checks
            // WRITE_EXTERNAL_STORAGE. Later changes
            // arrive through the callbacks that receive storageManagerGranted.
            storageState = mutableStateOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
                else ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
            )
            composer.updateRememberedValue(storageState)
        }
        val storageManagerGranted = storageState as MutableState<Boolean>
        composer.endReplaceGroup()
        // True only when the view model's access state equals AccessGranted. It counts only on the
        // branch where access mode is on.
        val accessReady = gameViewModel.accessState.value == AccessGranted
        // Example on API 30 or above: storage granted, access mode true and access state
        // AccessGranted give true. Storage granted, access mode false and folder grant false give
        // false. Below API 30 the storage flag alone decides.
        val permissionsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            storageManagerGranted.value && (if (readBoolean(accessMode)) accessReady else folderAccessGranted.value)
        } else {
            storageManagerGranted.value
        }
        composer.startReplaceGroup(-486338165)
        // The route effect is rebuilt when the flag or the controller changes. LaunchedEffect is
        // keyed on the flag, so its coroutine is cancelled and started again each time the flag
        // flips, for example from false to true after a grant.
        val routeChanged = composer.changed(permissionsGranted) or composer.changedInstance(navController)
        var routeEffect = composer.rememberedValue()
        if (routeChanged || routeEffect == Composer.Empty) {
            routeEffect = RouteEffect(permissionsGranted, navController, null)
            composer.updateRememberedValue(routeEffect)
        }
        composer.endReplaceGroup()
        composer.call { LaunchedEffect(permissionsGranted, routeEffect as suspend CoroutineScope.() -> Unit) }
        // Reading these values here subscribes this composition to them, so any change to them
        // triggers a recomposition.
        val homeState = homeViewModel.newlyAdded.value
        val statusState = statusViewModel.state.value
        val packageManager = context.packageManager
        val game = gameViewModel.selectedGame()
        // Falls back to the default game package when none is selected
        val targetPackage = game?.packageName ?: "com.mobile.legends"
        // PackageManager returns null when no launchable activity is found for the package. That
        // possibly null intent is passed on as it is.
        val launchIntent = packageManager.getLaunchIntentForPackage(targetPackage)
        composer.startReplaceGroup(-486315102)
        // The effect object is rebuilt when any of these inputs change. DisposableEffect still
        // runs its body again only when lifecycleOwner changes, and it disposes the previous run
        // first.
        val lifecycleChanged = composer.changed(accessMode) or composer.changedInstance(activity) or composer.changedInstance(context) or
            composer.changedInstance(gameViewModel) or composer.changedInstance(lifecycleOwner)
        var lifecycleEffect = composer.rememberedValue()
        if (lifecycleChanged || lifecycleEffect == Composer.Empty) {
            // Gets both permission states, so grant changes found by this effect can reach the
            // permissionsGranted calculation on the next pass.
            lifecycleEffect = LifecycleEffect(lifecycleOwner, activity, context, gameViewModel, accessMode,
                folderAccessGranted, storageManagerGranted)
            composer.updateRememberedValue(lifecycleEffect)
        }
        composer.endReplaceGroup()
        composer.call { DisposableEffect(lifecycleOwner, lifecycleEffect as DisposableEffectScope.() -> DisposableEffectResult) }
        composer.startReplaceGroup(-486273118)
        // The object is rebuilt whenever access mode changes. Because the effect is keyed on Unit,
        // it runs once while this composition lives and is disposed when the composition leaves.
        val modeChanged = composer.changed(accessMode)
        var modeEffect = composer.rememberedValue()
        if (modeChanged || modeEffect == Composer.Empty) {
            modeEffect = ShizukuPermissionEffect(accessMode, folderAccessGranted)
            composer.updateRememberedValue(modeEffect)
        }
        composer.endReplaceGroup()
        composer.call { DisposableEffect(Unit, modeEffect as DisposableEffectScope.() -> DisposableEffectResult) }
        // The injection state is the key of the launched effect below. When the key differs by
        // equals, the running coroutine is cancelled and a new one starts.
        val profile = gameViewModel.getInjectionState()
        composer.startReplaceGroup(-486255989)
        val profileChanged = composer.changedInstance(gameViewModel) or composer.changedInstance(historyViewModel)
        var profileEffect = composer.rememberedValue()
        if (profileChanged || profileEffect == Composer.Empty) {
            profileEffect = ProfileEffect(gameViewModel, historyViewModel)
            composer.updateRememberedValue(profileEffect)
        }
        composer.endReplaceGroup()
        composer.call { LaunchedEffect(profile, profileEffect as suspend CoroutineScope.() -> Unit) }
        // Chosen on every pass from the current flag and handed to the navigation content.
        val startRoute = if (permissionsGranted) "DASHBOARD" else "PERMISSION"
        // The StartActivityForResult handler gets storageManagerGranted, so the returned result
        // can update the storage flag.
        val storageContract = ActivityResultContracts.StartActivityForResult()
        composer.startReplaceGroup(-486239108)
        val storageChanged = composer.changedInstance(context)
        var storageCallback = composer.rememberedValue()
        if (storageChanged || storageCallback == Composer.Empty) {
            storageCallback = StorageResultHandler(context, storageManagerGranted)
            composer.updateRememberedValue(storageCallback)
        }
        composer.endReplaceGroup()
        val storageLauncher = composer.call { rememberLauncherForActivityResult(storageContract, storageCallback as (ActivityResult) -> Unit) }
        composer.startReplaceGroup(-486230072)
        // setKeepOnScreenCondition is called on every pass, but it gets a new condition object
        // only when the home or session view model, or the status state instance, changes. The
        // splash stays visible while the condition returns true.
        val conditionChanged = composer.changed(homeViewModel) or composer.changedInstance(statusState) or composer.changed(sessionViewModel)
        var condition = composer.rememberedValue()
        if (conditionChanged || condition == Composer.Empty) {
            condition = NetworkAvailabilityCondition(homeViewModel, statusState, sessionViewModel)
            composer.updateRememberedValue(condition)
        }
        composer.endReplaceGroup()
        splashScreen.setKeepOnScreenCondition(condition as SplashScreen.KeepOnScreenCondition)
        composer.startReplaceGroup(-486212595)
        // The dialog's slots live inside this group only while the flag is true. When the flag
        // becomes false the group is emptied and its remembered callbacks are dropped.
        if (showInjectDialog.value) {
            // Example: custom skin true with no selected name gives History("Custom Skin", "Custom
            // Skin", "Manual Inject", now, "", ""). Without the skin flag the intro labels are
            // used instead. A new Date is set on every pass while the dialog is shown.
            val history = if (isCustomSkin.value) {
                History("Custom Skin", selectedName.value ?: "Custom Skin", "Manual Inject", Date(), "", "")
            } else {
                History("Custom Intro", selectedName.value ?: "Custom Intro", "Custom Intro Inject", Date(), "", "")
            }
            // Written during composition each time this branch runs, so lastEntry always holds the
            // entry for the current skin flag and name.
            historyViewModel.lastEntry.value = history
            val fileName = selectedName.value
            val uri = selectedUri.value
            val dialogProfile = gameViewModel.getInjectionState()
            val profileName = gameViewModel.getStatusText()
            // The dialog gets the progress value read at this moment. A change to progress reaches
            // the dialog through recomposition.
            val scale = gameViewModel.progress.floatValue
            val customSkin = isCustomSkin.value
            composer.startReplaceGroup(-486183488)
            // The confirm action gets the picker launcher and the name, skin and uri states, and
            // is rebuilt if the launcher, activity, context or gameViewModel instance changes.
            val confirmChanged = composer.changedInstance(pickerLauncher) or composer.changedInstance(activity) or composer.changedInstance(context) or
                composer.changedInstance(gameViewModel)
            var onConfirm = composer.rememberedValue()
            if (confirmChanged || onConfirm == Composer.Empty) {
                onConfirm = InjectConfirmAction(pickerLauncher, activity, context, gameViewModel, selectedName,
                    isCustomSkin, selectedUri)
                composer.updateRememberedValue(onConfirm)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-486135657)
            // Has no inputs, so the dismiss action is created once each time the dialog group is
            // entered. It gets the dialog flag and both selection states.
            var onDismiss = composer.rememberedValue()
            if (onDismiss == Composer.Empty) {
                onDismiss = InjectDismissAction(showInjectDialog, selectedName, selectedUri, 0)
                composer.updateRememberedValue(onDismiss)
            }
            composer.endReplaceGroup()
            InjectDialog.show(profileName, scale, dialogProfile, customSkin, fileName, uri, onConfirm as () -> Unit,
                onDismiss as () -> Unit, composer, 12582912)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-486070425)
        // The launch action is rebuilt when the intent or context instance changes, so it always
        // holds the intent resolved on the most recent rebuild, including null.
        val launchChanged = composer.changedInstance(launchIntent) or composer.changedInstance(context)
        var launchGame = composer.rememberedValue()
        if (launchChanged || launchGame == Composer.Empty) {
            launchGame = LaunchGameAction(launchIntent, context)
            composer.updateRememberedValue(launchGame)
        }
        composer.endReplaceGroup()
        // Each of the four navigation actions differs only by its index, 0 through 3, and sits in
        // its own group with its own slot. Each one is rebuilt if the controller instance changes.
        composer.startReplaceGroup(-486122449)
        val firstChanged = composer.changedInstance(navController)
        var firstNavAction = composer.rememberedValue()
        if (firstChanged || firstNavAction == Composer.Empty) {
            firstNavAction = NavigationAction(navController, 0)
            composer.updateRememberedValue(firstNavAction)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-486110468)
        val secondChanged = composer.changedInstance(navController)
        var secondNavAction = composer.rememberedValue()
        if (secondChanged || secondNavAction == Composer.Empty) {
            secondNavAction = NavigationAction(navController, 1)
            composer.updateRememberedValue(secondNavAction)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-486097059)
        val thirdChanged = composer.changedInstance(navController)
        var thirdNavAction = composer.rememberedValue()
        if (thirdChanged || thirdNavAction == Composer.Empty) {
            thirdNavAction = NavigationAction(navController, 2)
            composer.updateRememberedValue(thirdNavAction)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-486083619)
        val fourthChanged = composer.changedInstance(navController)
        var fourthNavAction = composer.rememberedValue()
        if (fourthChanged || fourthNavAction == Composer.Empty) {
            fourthNavAction = NavigationAction(navController, 3)
            composer.updateRememberedValue(fourthNavAction)
        }
        composer.endReplaceGroup()
        // The scaffold gets the permission flag, the launch action, the four navigation actions
        // and one content object. The content object carries the controller, start route,
        // launchers, view models and shared states built above.
        composer.call { MainScaffold(
            permissionsGranted,
            launchGame as () -> Unit,
            firstNavAction as () -> Unit,
            secondNavAction as () -> Unit,
            thirdNavAction as () -> Unit,
            fourthNavAction as () -> Unit,
            MainNavContent(navController, startRoute, gameViewModel, accessMode, activity, context, resultLauncher,
                storageLauncher, homeViewModel, homeState, dashboardViewModel, historyViewModel, statusState,
                sessionViewModel, settingsViewModel, storageManagerGranted, folderAccessGranted, showInjectDialog,
                isCustomSkin),
        ) }
        // Returns Unit because the implemented function type's return type is Any?.
        return Unit
    }
}
