// Stand-in for JEI's JeiPlugin annotation: marks a plugin class for discovery.
package mezz.jei.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JeiPlugin {
}
