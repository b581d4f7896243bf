// Stand-in for the strain mod's BaseBudItem: a bud, dried through the DRY component.
package net.mivivan.smokeleaf.item.custom;

public class BaseBudItem extends BaseWeedItem {
    public BaseBudItem(Properties properties) {
        super(properties);
    }
}
