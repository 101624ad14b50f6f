/*
 * Builds the account info list as four stacked RowItem rows with arrows: avatar, nickname (昵称),
 * phone number and login password. Light grey dividers sit between neighbouring rows only.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

internal val AccountInfoPageLambda2: @Composable ColumnScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The avatar row's trailing slot calls AccountInfoPageComposables.content1 directly,
            // passing the current composer and 0 as its arguments.
            RowItem(title = "头像", trailing = { AccountInfoPageComposables.content1(currentComposer, 0) }, showArrow = true, onClick = {})

            Divider(
                color = Color(0xFFE0E0E0)
            )

            // The nickname row shows the fixed subtitle 供应商 ("supplier").
            RowItem(title = "昵称", subtitle = "供应商", showArrow = true, onClick = {})
            Divider(
                color = Color(0xFFE0E0E0)
            )

            // Each of these rows has an empty onClick lambda, so tapping a row does nothing in
            // this code.
            RowItem(title = "修改手机号码", subtitle = "13800000000", showArrow = true, onClick = {})
            Divider(
                color = Color(0xFFE0E0E0)
            )

            RowItem(title = "登录密码", subtitle = "修改密码", showArrow = true, onClick = {})
        }
}
