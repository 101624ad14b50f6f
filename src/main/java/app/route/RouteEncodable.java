package app.route;

import descriptor.Descriptor;

import encoding.ValueEncoder;

/**
 * obj is typed as Object, so implementations must cast it to the type they encode.
 */
public interface RouteEncodable {
    Descriptor getDescriptor();

    void encode(ValueEncoder encoder, Object obj);
}
