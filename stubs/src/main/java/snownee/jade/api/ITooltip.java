// Stand-in for Jade's ITooltip: plain, called members only.
package snownee.jade.api;

import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component component);
}
