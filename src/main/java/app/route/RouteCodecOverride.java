/*
 * Runtime annotation naming a codec class; its default is RouteCodec itself.
 */
package app.route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RouteCodecOverride {
    Class with() default RouteCodec.class;
}
