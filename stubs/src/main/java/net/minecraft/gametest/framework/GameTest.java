// Stand-in for Minecraft's GameTest annotation (1.21.1).
package net.minecraft.gametest.framework;

import java.lang.annotation.*;

/**
 * Declares only template and timeoutTicks, while Minecraft's annotation has more elements, such as
 * batch and required.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    String template() default "";

    int timeoutTicks() default 100;
}
