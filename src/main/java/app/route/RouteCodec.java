/*
 * Combines route encoding and decoding against one shared SerialDescriptor.
 */
package app.route;

public interface RouteCodec extends RouteEncodable, RouteDecodable {
}
