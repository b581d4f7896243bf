// Stand-in for Jade's IWailaPlugin: plain, the hook the mod overrides.
package snownee.jade.api;

public interface IWailaPlugin {
    default void registerClient(IWailaClientRegistration registration) {
    }
}
