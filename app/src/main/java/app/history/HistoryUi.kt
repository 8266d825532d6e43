/*
 * Builds the history screen's restore panel. The caller passes the history grouped by hero. A
 * search box narrows each group, and the panel lists the remaining heroes as headers, with one row
 * per entry. Each row's Restore sends that entry's backup script and title. A Restore All button
 * and the injection status sit above the list, and every restore control is off while an injection
 * runs. skinSection is the entry for callers that hold a composer.
 */
package app.history

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.inject.ui.RestoreButtonContent
import app.shape.AppTypography
import app.skins.InjectionState
import app.ui.InjectionStatus
import app.ui.ScreenSlotContent
import com.jaltevia.gfx.data.History
import app.compose.call
import widgets.SearchField

/** The history screen's content, called with the composer by hand. */
object HistoryUi {
    /**
     * The restore panel: the injected skins by hero, which the search narrows, each with its
     * Restore, and Restore All Skins. onLoad reads the history when the screen opens. The flags are
     * not used.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun skinSection(
        spacing: Float, onLoad: Function0<*>, statusText: String, progress: Float, state: InjectionState, status: String,
        onRestoreAll: Function0<*>, onRestore: Function2<*, *, *>, groups: Map<String, List<History>>, modifier: Modifier,
        composer: Composer, changed: Int
    ) = composer.call {
        // The callbacks are cast to their arities. status and the change flags are not passed on.
        RestorePanel(
            spacing, onLoad as () -> Unit, statusText, progress, state, onRestoreAll as () -> Unit,
            onRestore as (Any?, Any?) -> Unit, groups, modifier
        )
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun RestorePanel(
    spacing: Float, onLoad: () -> Unit, statusText: String, progress: Float, state: InjectionState,
    onRestoreAll: () -> Unit, onRestore: (Any?, Any?) -> Unit, groups: Map<String, List<History>>, modifier: Modifier
) {
    // Keyed on Unit, so onLoad runs once when the panel enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) { onLoad() }
    // The query is remembered only, not saved, so it starts empty each time the panel enters
    // composition.
    val query = remember { mutableStateOf("") }
    // A hero's group keeps the entries whose skin or hero name holds the query.
    val shown = groups.mapValues { (hero, entries) ->
        entries.filter { it.title.contains(query.value, true) || hero.contains(query.value, true) }
    }.filterValues { it.isNotEmpty() }
    // The box fills the screen, and the caller's modifier goes to the column inside it.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Column(modifier) {
            Text("Restore", color = Color.White.copy(alpha = 0.8f), fontSize = 16.sp, fontWeight = FontWeight.Black, fontFamily = AppTypography.fontFamily)
            Spacer(Modifier.height(24.dp))
            // Each keystroke replaces the query, and the next composition filters again. The match
            // ignores case: "fire" keeps a Fire skin under any hero, and every entry of a hero
            // whose name holds fire. An empty query matches every title.
            SearchField("Search skins or heroes...", query.value, { query.value = it })
            Spacer(Modifier.height(8.dp))
            // Restore All is off while injecting. Its label comes from RestoreButtonContent, which
            // is also given the state.
            Button(
                onRestoreAll, Modifier.fillMaxWidth().height(32.dp), state != InjectionState.INJECTING,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent), contentPadding = PaddingValues(0.dp)
            ) { RestoreButtonContent(state) }
            // The status text and progress show only during an injection.
            AnimatedVisibility(state == InjectionState.INJECTING) { InjectionStatus(statusText, progress) }
            Spacer(Modifier.height(16.dp))
            LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // This is the empty case: no history at all, or a query that matches no title and
                // no hero. Only the empty-history slot shows.
                if (shown.isEmpty()) item { (ScreenSlotContent.EMPTY_HISTORY as @Composable LazyItemScope.() -> Unit)() }
                // Heroes appear in the map's iteration order. Each hero gives a header item,
                // followed by one item per matching entry.
                for ((hero, entries) in shown) {
                    item { Text(hero, color = Color.White.copy(alpha = 0.5f), fontSize = 10.sp, fontFamily = AppTypography.fontFamily) }
                    items(entries) { entry ->
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            // weight(1f) gives the title whatever width the fixed 100dp button
                            // leaves, so a long title never pushes the button off the row.
                            Text(entry.title, Modifier.weight(1f), Color.White, 12.sp, fontFamily = AppTypography.fontFamily)
                            Spacer(Modifier.width(8.dp))
                            // This restores just this entry, from its own backup script, and
                            // passes its title with it. Like Restore All, it is off while
                            // injecting.
                            Button(
                                { onRestore(entry.backupSc, entry.title) }, Modifier.height(32.dp).width(100.dp),
                                state != InjectionState.INJECTING, contentPadding = PaddingValues(0.dp),
                                content = ScreenSlotContent.RESTORE_BUTTON as @Composable RowScope.() -> Unit
                            )
                        }
                    }
                }
                // Adds the caller's spacing, in dp, after the last row.
                item { Spacer(Modifier.height(spacing.dp)) }
            }
        }
    }
}
