/*
 * Draws a white bottom navigation bar with one item per entry in tabs, sized to a width-scaled
 * base height plus the system navigation bar inset. Each item compares its index with selectedTab
 * to pick the first (selected) or second (unselected) icon from tabIcons and a red or grey label.
 * Taps pass a login gate: indices 0 and 1 always go to appViewModel.setCounter, later indices only
 * when token is non-empty, otherwise showLoginDialog is set to true.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.dradedex.ghaorignal.ui.components.ScreenAdapt
import com.dradedex.ghaorignal.ui.viewmodel.AppViewModel

/**
 * 底部导航栏
 */
internal class HomeBottomTabBar(
    private val tabs: List<String>,
    private val selectedTab: MutableIntState,
    private val appViewModel: AppViewModel,
    private val token: State<String>,
    private val showLoginDialog: MutableState<Boolean>,
    private val tabIcons: List<Pair<Int, Int>>
) {
    @Composable
    operator fun invoke() {
        val navBarColor = Color.White

        // 按屏幕宽度适配的导航栏高度
        val fixedNavBarHeight = ScreenAdapt.w(55f)

        // Converts the bottom navigation inset from pixels to dp with the current density; for
        // example 96 px at density 3 gives 32 dp, which is added to the base height so the items
        // are not covered.
        val bottomNavHeight = with(LocalDensity.current) {
            WindowInsets.navigationBars.getBottom(this).toDp()
        }

        NavigationBar(
            containerColor = navBarColor,
            modifier = Modifier
                .fillMaxWidth()
                .height(fixedNavBarHeight + bottomNavHeight)
        ) {
            // tabIcons is read with the same index, so it needs at least as many pairs as tabs has
            // titles or the lookup throws.
            tabs.forEachIndexed { index, title ->
                val isSelected = selectedTab.intValue == index
                // remember runs at the same position on each loop pass, so each item keeps its own
                // interaction source across recompositions while the tab list stays the same.
                val interactionSource = remember { MutableInteractionSource() }

                // Every color in colors is the same grey and the indicator is transparent, so the
                // selected look comes only from the icon swap and the label's own style color.
                NavigationBarItem(
                    icon = {
                        // 等比适配图标大小
                        val iconSize = ScreenAdapt.w(24f)
                        Image(
                            painter = painterResource(
                                if (isSelected) tabIcons[index].first else tabIcons[index].second
                            ),
                            contentDescription = title,
                            modifier = Modifier.size(iconSize)
                        )
                    },
                    alwaysShowLabel = true,
                    label = {
                        Text(
                            text = title,
                            style = TextStyle(
                                color = if (isSelected) Color(0xFFF03D2F) else Color(0xFF999999),
                                fontSize = ScreenAdapt.ts(10f)
                            )
                        )
                    },
                    selected = isSelected,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = Color(0xFF999999),
                        selectedTextColor = Color(0xFF999999),
                        unselectedIconColor = Color(0xFF999999),
                        unselectedTextColor = Color(0xFF999999),
                        indicatorColor = Color.Transparent
                    ),
                    interactionSource = interactionSource,
                    onClick = {
                        // 未登录时后两个标签需先登录
                        if (index < 2 || token.value.isNotEmpty()) {
                            appViewModel.setCounter(index)
                        } else {
                            // For example, tapping index 2 with an empty token opens the dialog
                            // and leaves the selection unchanged.
                            showLoginDialog.value = true
                        }
                    }
                )
            }
        }
    }
}
