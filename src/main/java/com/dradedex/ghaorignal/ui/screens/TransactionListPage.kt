/*
 * Shows a list of finance records as a Compose screen. TransactionListPage collects financeList
 * from MemberViewModel and calls loadTransactions once when the page first enters composition. It
 * then shows either a LazyColumn of TransactionItem rows or a no-data image when the list is null
 * or empty. Each TransactionItem parses its amount text, formats it to two decimals and colours it
 * by sign.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.dradedex.ghaorignal.R
import com.dradedex.ghaorignal.model.FinanceBean
import com.dradedex.ghaorignal.ui.components.TopBar
import com.dradedex.ghaorignal.ui.components.adaptSp
import com.dradedex.ghaorignal.ui.components.adaptWidth
import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

@Composable
fun TransactionItem(transaction: FinanceBean) {
    // The amount arrives as a String, so it is parsed here rather than used as a number.
    val amountStr = transaction.amount
    // 尝试将字符串金额转换为 Double
    val amountValue = amountStr.toDoubleOrNull()

    // 格式化金额为两位小数
    val displayAmount = amountValue?.let { "%.2f".format(it) } ?: amountStr

    // Zero counts as non-negative. For example, "12.5" shows as "12.50" in the first colour, "-3"
    // shows as "-3.00" in the second, and "abc" stays "abc" in gray. "%.2f".format uses the
    // default locale, so the decimal separator follows the device settings.
    val color = amountValue?.let {
        if (it >= 0) {
            Color(0xFFF03D2F)
        } else {
            Color(0xFF00B478)
        }
    } ?: Color.Gray

    // The row and the divider below it share this column's horizontal padding.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = adaptWidth(12f), vertical = 0.dp)) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = adaptWidth(15f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier) {
                Text(text = transaction.remark, color = Color(0xFF323232), fontSize = adaptSp(14f))
                Spacer(modifier = Modifier.height(adaptWidth(5f)))
                // 12.dp.value is just the float 12, so this is the same as adaptSp(12f).
                Text(text = transaction.create_time, color = Color(0xFF999999), fontSize =  adaptSp(12.dp.value))
            }
        // Every amount is drawn; one that does not parse as a number shows the raw string from
        // displayAmount in gray.
        Text(text = displayAmount, color = color,
            fontSize = adaptSp(19f),
            textAlign = TextAlign.End,)
        }

        // A thin full-width spacer with a background draws the divider under each row.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(adaptWidth(1f))
            .background(Color(0xFFF5F5F5)))
    }
}


@Composable
fun TransactionListPage(navController: NavHostController, model: MemberViewModel = hiltViewModel()) {
    // collectAsState recomposes the page whenever financeList emits a new value.
    val financeList by model.financeList.collectAsState()
    // Keyed on Unit, the load runs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        loadTransactions(model)
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)
        .padding(WindowInsets.systemBars.asPaddingValues()), horizontalAlignment = Alignment.CenterHorizontally) {
        TopBar("绿色积分记录")
        // financeList is a delegated property, so Kotlin cannot smart-cast it after the null check
        // and !! is needed.
        if(financeList!=null && financeList!!.list.isNotEmpty())
    LazyColumn(modifier = Modifier
        .fillMaxWidth().
        background(Color.White)) {
        // No key is given, so rows are identified by their position in the list.
        items(financeList!!.list){i->
            TransactionItem(i)
        }

    }
        else Image(painterResource(R.drawable.icon_no_data), contentDescription = "no data", modifier = Modifier.padding(top = adaptWidth(160f)).size(adaptWidth(76f), adaptWidth(108f)))
    }
}
