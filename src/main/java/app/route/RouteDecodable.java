package app.route;

import androidx.navigation.serialization.RouteDecoder;

import descriptor.Descriptor;

/**
 * Reads a value back from a RouteDecoder. It shares getDescriptor with RouteEncodable.
 */
public interface RouteDecodable {
    Descriptor getDescriptor();

    Object decode(RouteDecoder routeDecoder);
}
