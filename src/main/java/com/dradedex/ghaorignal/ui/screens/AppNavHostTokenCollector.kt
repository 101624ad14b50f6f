/*
 * Mirrors each token string the flow emits into Compose state until collection stops.
 */
package com.dradedex.ghaorignal.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

suspend fun collectToken(tokenFlow: Flow<String>, token: MutableState<String>){
    tokenFlow.collect{ tokenvalue: String ->
        token.value = tokenvalue
    }
}
