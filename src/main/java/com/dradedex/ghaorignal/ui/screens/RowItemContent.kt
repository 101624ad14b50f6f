package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composable

/**
 * Captures all RowItem arguments at construction and passes them unchanged on each invocation;
 * valueText and valueContent may both be null.
 */
private class RowItemContent(
  private val title: String,
  private val valueText: String?,
  private val valueContent: (@Composable () -> Unit)?,
  private val showArrow: Boolean,
  private val onClick: () -> Unit,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() =
    RowItem(
      title = title,
      valueText = valueText,
      valueContent = valueContent,
      showArrow = showArrow,
      onClick = onClick,
    )
}
