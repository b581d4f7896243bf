// Stand-in for the strain mod's FertilizerItem: adds nutrients to a grow pot.
package net.mivivan.smokeleaf.item.custom;

import net.minecraft.world.item.Item;

public class FertilizerItem extends Item {
    private final int nitrogen;
    private final int phosphorus;
    private final int potassium;

    public FertilizerItem(Properties properties, int nitrogen, int phosphorus, int potassium) {
        super(properties);
        this.nitrogen = nitrogen;
        this.phosphorus = phosphorus;
        this.potassium = potassium;
    }

    public int getNitrogen() { return nitrogen; }
    public int getPhosphorus() { return phosphorus; }
    public int getPotassium() { return potassium; }
}
