/*
 * Renders the hero browser. HeroesContent picks loading, error or list output from a
 * HeroListState, and HeroesList filters the heroes by a role tab and a search text held in
 * remembered state. The role tabs and the search field write that state, and the filtered list is
 * rebuilt from it before it reaches a lazy column. HeroCard derives icons, a skin total and a date
 * prefix from one HeroResponse and shows them on a cut-corner bordered surface.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jaltevia.gfx.data.Lane
import com.jaltevia.gfx.data.Role
import com.jaltevia.gfx.network.HeroResponse
import common.HeroLoadingIndicator
import app.ui.compose.ComposeUtil.ErrorScreen
import app.skins.HeroListError
import app.skins.HeroListState
import app.skins.HeroListSuccess
import app.skins.HeroLoading
import app.shape.AppColors
import app.shape.AppTypography
import app.shape.CutCornerShape
import widgets.SearchField

@Composable
fun HeroesContent(
    tipOpacity: Float,
    onClickView: (String) -> Unit,
    heroesUiState: HeroListState,
    onTryAgain: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The when is a statement, so a state that matches none of the three cases renders nothing.
    when (heroesUiState) {
        is HeroListSuccess -> {
            HeroesList(
                tipOpacity = tipOpacity,
                onClickView = onClickView,
                heroList = heroesUiState.heroes,
                modifier = modifier
            )
        }
        is HeroLoading -> {
            HeroLoadingIndicator(modifier = modifier.fillMaxSize())
        }
        is HeroListError -> {
            // The error view fills the space and forwards onTryAgain. Its title is fixed, and only
            // the message comes from the state.
            ErrorScreen(
                title = "Whoops",
                message = heroesUiState.message,
                onTryAgain = onTryAgain,
                modifier = modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun HeroesList(
    tipOpacity: Float,
    onClickView: (String) -> Unit,
    heroList: List<HeroResponse>,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(Unit) { }
    // Index 0 means no role filter, and any other tab index is looked up in this same list. Tabs
    // and filter stay aligned because both read from it.
    val roles = listOf("All", "Assassin", "Fighter", "Mage", "Marksman", "Tank", "Support")
    val selectedRole = remember { mutableIntStateOf(0) }
    val searchQuery = remember { mutableStateOf("") }
    // Keyed on the tab index, the source list and the query, so the filter reruns only when one of
    // them changes. The role match is a case-insensitive substring test, so a role text such as
    // "Fighter Assassin" passes both the Fighter and the Assassin tabs. An empty query matches
    // every name.
    val filteredList = remember(selectedRole.intValue, heroList, searchQuery.value) {
        heroList.filter { hero ->
            val matchesRole = selectedRole.intValue == 0 || hero.heroInfo.role.contains(roles[selectedRole.intValue], true)
            val matchesSearch = hero.heroInfo.name.contains(searchQuery.value, true)
            matchesRole && matchesSearch
        }
    }
    
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each edit replaces searchQuery, which is a key of filteredList and so triggers a
        // refilter.
        SearchField(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            placeHolder = "Search Hero...",
            searchQuery = searchQuery.value,
            onSearch = { query -> searchQuery.value = query }
        )
        ScrollableTabRow(
            selectedTabIndex = selectedRole.intValue,
            modifier = Modifier.padding(8.dp),
            containerColor = Color.Transparent,
            contentColor = AppColors.Content,
            edgePadding = 8.dp,
            indicator = { tabPositions ->
                TabRowDefaults.run {
                    // The indicator reads the same index as selectedTabIndex, so it sits under
                    // whichever tab was last clicked.
                    SecondaryIndicator(Modifier.tabIndicatorOffset(tabPositions[selectedRole.intValue]))
                }
            },
            divider = {},
            tabs = {
                roles.forEachIndexed { index, _ ->
                    Tab(
                        selected = selectedRole.intValue == index,
                        onClick = { selectedRole.intValue = index },
                        text = { RoleChipContent(index, roles, selectedRole)() }
                    )
                }
            }
        )
        // HeroesGrid receives the filtered list, not heroList, together with the click callback
        // and the tip opacity.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = HeroesGrid(
                heroes = filteredList,
                onClickView = onClickView,
                tipOpacity = tipOpacity
            )
        )
    }
}

@Composable
fun LabeledSection(
    title: String,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.height(14.dp), contentAlignment = Alignment.Center) { icon() }
        Spacer(Modifier.height(8.dp))
        // includeFontPadding = false drops the extra font padding, so the 8 sp caption sits tight
        // under the spacer.
        Text(
            text = title,
            color = Color(0xFF5C597B),
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppTypography.fontFamily,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
    }
}

@Composable
fun HeroCard(
    onClickView: (String) -> Unit,
    data: HeroResponse,
    modifier: Modifier
) {
    // Only the first space-separated word picks the icon; for example, the role text "Mage
    // Support" resolves through "Mage".
    val role = Role.fromName(data.heroInfo.role.split(" ")[0]).icon
    val lane = Lane.fromName(data.heroInfo.lane.split(" ")[0]).icon
    // Adds the default skins, every skin inside the nested skinToSkin lists and otherSkins, and
    // counts a null list as 0. For example, 3 default skins, skinToSkin [[a, b], [c]] and a null
    // otherSkins give 3 + 3 + 0 = 6.
    val skinCount = data.defaultSkins.size + data.skinToSkin?.flatten()?.size.let { if (it == null) 0 else it } + data.otherSkins?.size.let { if (it == null) 0 else it }
    // Keeps only the text before the first hyphen of releaseDate. A value without a hyphen is kept
    // whole.
    val date = data.heroInfo.releaseDate.split("-")[0]
    // The same shape both clips the surface and outlines the border, so the gradient border
    // follows the cut corners.
    val cut = CutCornerShape(topStart = 42f, bottomEnd = 42f)
    // The border gradient runs top to bottom, from GradientStart at 20% alpha to GradientEnd at
    // 30%. The content comes from a seven-argument HeroCard call built from the values prepared
    // above.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .border(2.dp, Brush.verticalGradient(listOf(AppColors.GradientStart.copy(alpha = .2f), AppColors.GradientEnd.copy(alpha = .3f))), cut),
        shape = cut,
        color = AppColors.Background,
        content = HeroCard(
            cut, data, date, onClickView, role, lane, skinCount
        ) as @Composable () -> Unit
    )
}
