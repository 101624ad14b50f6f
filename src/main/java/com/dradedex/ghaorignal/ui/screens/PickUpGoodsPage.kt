/*
 * Renders the 抢购专区 screen from two HomeNewViewModel flows, the area's goods and the list of
 * sessions, and keeps a live countdown to the next session boundary. Three effects start when the
 * page enters composition: one loads data through loadPickUpGoods, one advances deviceEpoch
 * through tickDeviceEpoch, and a DisposableEffect tied to the lifecycle owner receives the view
 * model and that same deviceEpoch. The countdown adds the server's clock offset to the ticking
 * device time, so each tick recomposes the label without another request. The button hands off to
 * PickUpGoodsCheckClick with the view model and the nav controller.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.HomeNewViewModel

/**
 * 抢购专区: the area banner, the countdown to the session's start or end, the sessions of the day,
 * and the button that checks eligibility before opening the snap-up list.
 */
@Composable
fun PickUpGoodsPage(navController: NavHostController, viewModel: HomeNewViewModel = hiltViewModel()) {
    val specialAreaGoods by viewModel.specialAreaGoodsReadOnly.collectAsState()
    val lootList by viewModel.lootListState.collectAsState()
    // The device clock in epoch seconds, ticking every whole second.
    val deviceEpoch = remember { mutableLongStateOf(System.currentTimeMillis() / 1000) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Both keys are Unit, so each effect runs once per entry into composition. Each runs in its
    // own coroutine, so the endless tick does not hold up the load.
    LaunchedEffect(Unit) { loadPickUpGoods(viewModel) }
    LaunchedEffect(Unit) { tickDeviceEpoch(deviceEpoch) }
    // The effect is rebuilt only when the lifecycle owner changes, and it is handed the same
    // deviceEpoch state that the tick writes.
    DisposableEffect(lifecycleOwner, effect = PickUpGoodsDisposableEffect(lifecycleOwner, viewModel, deviceEpoch))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(WindowInsets.systemBars.asPaddingValues())
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBar(title = "抢购专区")

        AsyncImage(
            model = specialAreaGoods?.purchase_img,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // The time lines appear only once the goods have loaded.
        specialAreaGoods?.let { goods ->
            // The server's clock runs ahead of the device's by this many seconds.
            val skew = remember(goods) { goods.new_time - System.currentTimeMillis() / 1000 }
            // The skew is measured once per goods value, so after that only deviceEpoch moves now
            // forward, one second per tick.
            val now = deviceEpoch.longValue + skew
            // The first boundary still ahead wins. With start 1000, end 2000 and now 1500, the
            // label is 距结束 with 500 seconds left. Past the end, it counts down to next_day_time
            // under the 距开始 label.
            val (label, target) = when {
                now < goods.start_time -> "距开始" to goods.start_time
                now < goods.end_time -> "距结束" to goods.end_time
                else -> "距开始" to goods.next_day_time
            }
            Text(
                text = "交易时间 ${goods.day_time} ${goods.purchase_start_time}-${goods.purchase_end_time}",
                modifier = Modifier.padding(horizontal = adaptWidth(15f), vertical = adaptWidth(8f)),
                color = Color(0xFF323232),
                fontSize = adaptSp(14f)
            )
            Text(
                text = label + " " + formatCountdown(target - now),
                modifier = Modifier.padding(horizontal = adaptWidth(15f)),
                color = Color(0xFFF03D2F),
                fontSize = adaptSp(16f)
            )
        }

        // The rows sit in the plain scrolling Column rather than a lazy list, so every session is
        // composed at once.
        lootList.forEach { loot ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = adaptWidth(15f), vertical = adaptWidth(8f)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = loot.title, color = Color(0xFF323232), fontSize = adaptSp(14f))
                Text(text = loot.time.start_time + "-" + loot.time.end_time, color = Color(0xFF999999), fontSize = adaptSp(12f))
                Text(text = loot.show_status, color = Color(0xFF179EE1), fontSize = adaptSp(12f))
            }
        }

        Button(
            onClick = PickUpGoodsCheckClick(viewModel, navController),
            modifier = Modifier
                .fillMaxWidth()
                .padding(adaptWidth(15f))
                .height(adaptWidth(44f)),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFF03D2F))
        ) {
            Text(text = "进入抢购", color = Color.White, fontSize = adaptSp(15f))
        }
    }
}

/**
 * Seconds as HH:mm:ss; a negative span shows as 00:00:00.
 */
private fun formatCountdown(seconds: Long): String {
    // Hours are not capped at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00.
    val s = seconds.coerceAtLeast(0)
    return String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
}
