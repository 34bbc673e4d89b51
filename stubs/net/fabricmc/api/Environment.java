// Stand-in for Fabric Loader's @Environment; the loader stand-in always runs the client side.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
