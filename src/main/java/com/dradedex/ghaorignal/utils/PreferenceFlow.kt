package com.dradedex.ghaorignal.utils

import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

/**
 * Flow over the preference data. [kind] picks the mapping: 0 token, 1 permission shown,
 * 2 privacy agreed; any other kind drops values while the lambda, a suspending predicate, holds.
 */
class PreferenceFlow(private val source: Flow<Any?>, val argument: Any, val kind: Int) : Flow<Any?> {
    /**
     * This constructor always uses kind 3, which falls to the else branch.
     */
    constructor(source: Flow<Any?>, argument: Function2<*, *, *>) : this(source, argument, 3)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // argument must match kind: a PreferenceManager for 0 to 2, a two-argument function
        // otherwise. A mismatch throws ClassCastException only when collect runs.
        when (kind) {
            0 -> {
                source.collect(TokenStringMapper(collector, argument as PreferenceManager))
            }
            1 -> {
                source.collect(PermissionShownMapper(collector, argument as PreferenceManager))
            }
            2 -> {
                source.collect(PrivacyAgreedMapper(collector, argument as PreferenceManager))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                source.dropWhile(argument as suspend (Any?) -> Boolean).collect(collector)
            }
        }
    }
}
