/*
 * Stateless no-argument callback whose invoke does nothing when called.
 */
package com.dradedex.ghaorignal.ui.viewmodel

object EditMemberAvatarNoop : Function0<Unit> {
    override fun invoke() {}
}
