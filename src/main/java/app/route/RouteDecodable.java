/*
 * Rebuilds a route object from a RouteDecoder, with the layout given by getDescriptor.
 */
package app.route;

import androidx.navigation.serialization.RouteDecoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface RouteDecodable {
    SerialDescriptor getDescriptor();

    Object decode(RouteDecoder routeDecoder);
}
