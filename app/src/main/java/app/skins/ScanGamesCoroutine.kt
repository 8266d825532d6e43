/*
 * Runs one of three view-model tasks chosen by flag. It either binds the Shizuku service, or
 * checks which packages from a fixed list are installed and publishes their name, package and icon
 * as the view model's items.
 */
package app.skins

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanGamesCoroutine(private val viewModel: InjectViewModel, flag: Int) {
    private val variant: Int = flag

    suspend fun run() = when (variant) {
        // Variant 0 swallows binding failures. The else branch, which SkinInjectCoroutine reaches
        // with flag 2, lets them propagate to the caller.
        0 -> {
            try {
                viewModel.tryBindShizuku()
            } catch (e: Exception) {
                // ignore
            }
            Unit
        }

        1 -> {
            val pm = viewModel.getApp().packageManager
            val targetPackages = listOf(
                "com.mobile.legends", "com.vng.mlbbvn", "com.mobilelegends.hwag",
                "com.mobilelegends.mi", "com.hhgame.mlbbvn", "com.mobile.legends.usa",
                "com.mobile.legends.lite", "com.mobile.legends.beta", "com.moonton.mlbb.cn",
                "com.mobile.Legends.am", "com.mobile.legends.ft", "com.mobile.legends.bil", "com.mobiin.gp"
            )

            val detectedGames = ArrayList<AppInfo>()
            for (pkg in targetPackages) {
                try {
                    // getApplicationInfo throws for a package that is not installed. The empty
                    // catch skips such packages, and also skips any package whose label or icon
                    // lookup fails.
                    val info = pm.getApplicationInfo(pkg, 0)
                    val name = pm.getApplicationLabel(info).toString()
                    val icon = pm.getApplicationIcon(info)
                    detectedGames.add(AppInfo(name, pkg, icon))
                } catch (e: Exception) { }
            }

            // Only this assignment is moved to the main thread; the package lookups above run on
            // the caller's dispatcher.
            withContext(Dispatchers.Main) {
                viewModel.items.value = detectedGames
            }
            Unit
        }

        else -> viewModel.tryBindShizuku()
    }
}
