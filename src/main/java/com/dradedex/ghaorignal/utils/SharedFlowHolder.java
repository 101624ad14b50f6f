/*
 * Abstract FlowCollector that declares nothing itself; subclasses must implement emit.
 */
package com.dradedex.ghaorignal.utils;

public abstract class SharedFlowHolder implements kotlinx.coroutines.flow.FlowCollector {
}
