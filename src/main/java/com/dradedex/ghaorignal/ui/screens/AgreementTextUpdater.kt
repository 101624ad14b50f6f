/*
 * Fills a TextView with the HTML agreement text chosen by the title, reading the current value of
 * a Compose State holding an AgreementsResponse. Each title string selects one response field,
 * whose HTML is parsed into styled text.
 */
package com.dradedex.ghaorignal.ui.screens

import android.widget.TextView
import androidx.compose.runtime.State
import androidx.core.text.HtmlCompat as BaseViewModel
import com.dradedex.ghaorignal.model.AgreementsResponse

internal class AgreementTextUpdater(
    private val title: String,
    private val agreements: State<AgreementsResponse?>
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        // A title matching none of the five branches, a null state value or a null field leaves
        // the text unchanged, so earlier content stays.
        when (title) {
            "交易协议" -> {
                agreements.value?.deal?.let {
                    // BaseViewModel is an alias for HtmlCompat, and flag 0 selects legacy-mode
                    // parsing.
                    textView.text = BaseViewModel.fromHtml(it, 0)
                }
            }

            "认证服务" -> {
                agreements.value?.authentication_agreement?.let {
                    textView.text = BaseViewModel.fromHtml(it, 0)
                }
            }

            "用户服务协议" -> {
                agreements.value?.service_agreement?.let {
                    textView.text = BaseViewModel.fromHtml(it, 0)
                }
            }

            "关于我们" -> {
                agreements.value?.aboutus_agreement?.let {
                    textView.text = BaseViewModel.fromHtml(it, 0)
                }
            }

            "隐私政策" -> {
                agreements.value?.after_sales_agreement?.let {
                    textView.text = BaseViewModel.fromHtml(it, 0)
                }
            }
        }
    }
}
