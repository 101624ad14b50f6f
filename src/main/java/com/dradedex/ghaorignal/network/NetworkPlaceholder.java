/*
 * An empty final class with no fields or methods, so it holds no state.
 */
package com.dradedex.ghaorignal.network;

public final class NetworkPlaceholder {
}
