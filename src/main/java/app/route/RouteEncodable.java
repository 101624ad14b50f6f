/*
 * Writes a route object to an Encoder, with the layout given by getDescriptor.
 */
package app.route;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

public interface RouteEncodable {
    SerialDescriptor getDescriptor();

    void encode(Encoder encoder, Object obj);
}
