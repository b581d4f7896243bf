// Stand-in for Minecraft's BakedModel (1.21.1): a baked block/item model (nothing is rendered).
package net.minecraft.client.resources.model;

public interface BakedModel {
}
