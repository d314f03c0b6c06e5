// Stand-in for Fabric Loader: the "client" entry point type.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
