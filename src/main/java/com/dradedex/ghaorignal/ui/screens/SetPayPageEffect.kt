/*
 * Suspending wrapper that calls MemberViewModel.setPayInfo once per invocation.
 */
package com.dradedex.ghaorignal.ui.screens

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

suspend fun setPayEffect(memberViewModel: MemberViewModel) {
    memberViewModel.setPayInfo()
}
