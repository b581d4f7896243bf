// Stand-in for Jade's IPluginConfig: handed to providers; no member is called.
package snownee.jade.api.config;

public interface IPluginConfig {
}
