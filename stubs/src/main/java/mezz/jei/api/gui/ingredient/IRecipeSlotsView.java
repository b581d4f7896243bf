// Stand-in for JEI's IRecipeSlotsView: plain, called members only.
package mezz.jei.api.gui.ingredient;

import java.util.List;

public interface IRecipeSlotsView {
    List<IRecipeSlotView> getSlotViews();
}
