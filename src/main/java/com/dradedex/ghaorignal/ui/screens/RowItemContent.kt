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
      subtitle = valueText,
      trailing = valueContent,
      showArrow = showArrow,
      onClick = onClick,
    )
}

/**
 * Content block for RowItem.
 * @param title Row title text.
 * @param value Row value text.
 * @param onClick Row item callback.
 */
@Composable
fun RowItemContent(
    title: String,
    value: String,
    onClick: () -> Unit
) {
    // All three arguments go unchanged to RowItem; no formatting happens here.
    RowItem(
        title = title,
        value = value,
        onClick = onClick
    )
}
