/*
 * Copies a received member list into the view model's holder; a null list is ignored, so the
 * earlier list stays in place.
 */
package com.dradedex.ghaorignal.ui.viewmodel

import com.dradedex.ghaorignal.model.MemberBean

internal class MemberListCallback(
    private val viewModel: MemberViewModel
) : (List<MemberBean>?) -> Unit {

    override fun invoke(
        value: List<MemberBean>?
    ) {
        if (value != null) {
            viewModel._memberList.value = value
        }
    }
}
