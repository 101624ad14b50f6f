/*
 * Builds the consent dialog body as a composable: a white rounded card with an optional WebView
 * showing the policy and two equal-width buttons beneath it. PrivacyWebViewFactory creates the
 * WebView and PrivacyWebViewUpdater refreshes it. Both are given the same URL and HTML, so they
 * pick the same source. Button taps reach onDisagree and onAgree through PrivacyDisagreeClick and
 * PrivacyAgreeClick.
 */
package com.dradedex.ghaorignal.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Either privacyUrl or privacyHtml may be null or blank; when both are, the dialog shows only the
 * two buttons.
 */
class PrivacyDialogContent(
    private val privacyUrl: String?,
    private val privacyHtml: String?,
    private val onDisagree: () -> Unit,
    private val onAgree: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // Modifier order sets the layout: the first 24-unit padding sits outside the white
        // background as a margin, and the second 16-unit padding insets the content inside it.
        Box(
            modifier = Modifier
                .padding(adaptWidth(24f))
                .background(Color.White, RoundedCornerShape(adaptWidth(8f)))
                .fillMaxWidth()
                .padding(adaptWidth(16f)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The WebView is added only when at least one source is non-blank; for example a
                // null URL with non-blank HTML still shows it, and the factory then loads the
                // HTML.
                if (!privacyUrl.isNullOrBlank() || !privacyHtml.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(adaptWidth(10f)))
                    // remember keyed on both sources reuses the same factory and updater instances
                    // across recompositions, so a new pair is made only when a source changes.
                    AndroidView(
                        factory = remember(privacyUrl, privacyHtml) { PrivacyWebViewFactory(privacyUrl, privacyHtml) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(adaptWidth(280f)),
                        update = remember(privacyUrl, privacyHtml) { PrivacyWebViewUpdater(privacyUrl, privacyHtml) }
                    )
                }
                Spacer(modifier = Modifier.height(adaptWidth(16f)))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(adaptWidth(10f)),
                    verticalAlignment = Alignment.Top
                ) {
                    // Both buttons take weight 1f, so they split the row width equally after the
                    // 10-unit gap between them.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(adaptWidth(42f))
                            .background(Color(0xFFF5F5F5), RoundedCornerShape(adaptWidth(4f)))
                            .clickable(onClick = remember(onDisagree) { PrivacyDisagreeClick(onDisagree) }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "不同意",
                            color = Color(0xFF666666),
                            fontSize = adaptSp(14f)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(adaptWidth(42f))
                            .background(Color(0xFFF03D2F), RoundedCornerShape(adaptWidth(4f)))
                            .clickable(onClick = remember(onAgree) { PrivacyAgreeClick(onAgree) }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "同意并继续",
                            color = Color.White,
                            fontSize = adaptSp(14f),
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }

}
