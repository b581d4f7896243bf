// Stand-in for JEI's IFocusGroup: plain, called members only.
package mezz.jei.api.recipe;

import java.util.List;

public interface IFocusGroup {
    List<IFocus<?>> getAllFocuses();
}
