// Stand-in for Create's CreateLang (6.0): builds text lines, e.g. indented goggle tooltip lines.
package com.simibubi.create.foundation.utility;

import java.util.List;

import net.minecraft.network.chat.*;

public class CreateLang {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private MutableComponent component;

        public Builder add(Component text) {
            component = component == null ? text.copy() : component.append(text);
            return this;
        }

        public MutableComponent component() {
            return component == null ? Component.empty() : component;
        }

        public void forGoggles(List<? super MutableComponent> tooltip) {
            forGoggles(tooltip, 0);
        }

        /** Goggle lines start with four spaces, plus one more per indent level. */
        public void forGoggles(List<? super MutableComponent> tooltip, int indents) {
            tooltip.add(Component.literal(" ".repeat(4 + indents)).append(component()));
        }
    }
}
