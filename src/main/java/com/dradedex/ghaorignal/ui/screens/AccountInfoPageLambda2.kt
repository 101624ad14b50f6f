package com.dradedex.ghaorignal.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * The ColumnScope receiver is not used; the rows are laid out in a new Column of their own.
 */
internal object AccountInfoPageLambda2 : @Composable() (ColumnScope.() -> Unit) {
    @Composable
    override operator fun invoke(columnScope: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The avatar row takes composable content where the other rows pass a text value.
            RowItem(label = "头像", content = AccountInfoPageComposables.content1, showArrow = true, onClick = {})

            // Dividers sit only between rows, so the last row has no divider below it.
            Divider(
                color = Color(0xFFE0E0E0)
            )

            RowItem(label = "昵称", value = "供应商", showArrow = true, onClick = {})
            Divider(
                color = Color(0xFFE0E0E0)
            )

            RowItem(label = "修改手机号码", value = "13800000000", showArrow = true, onClick = {})
            Divider(
                color = Color(0xFFE0E0E0)
            )

            RowItem(label = "登录密码", value = "修改密码", showArrow = true, onClick = {})
        }
    }
}
