package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController

import com.dradedex.ghaorignal.ui.viewmodel.MemberViewModel

private class AddressListPageUpdate(
    private val navController: NavHostController,
    private val memberViewModel: MemberViewModel,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Re-runs AddressListPage with the captured arguments. changed gets its low bit set before
     * updateChangedFlags, defaultFlags passes through, and the incoming flags are ignored.
     */
    override fun invoke(composer: Composer, flags: Int) =
        AddressListPage(
            navController = navController,
            memberViewModel = memberViewModel,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultFlags = defaultFlags
        )
}
