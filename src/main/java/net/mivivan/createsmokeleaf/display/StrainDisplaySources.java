/*
 * Builds Create display-link sources that each show one line of strain text, read from a basin, a
 * depot or a grow pot. Each factory hands the private Line class a function that maps the link's
 * source block entity to a text component. The function checks the block entity's type and returns
 * null when the type doesn't match or there is nothing to show. Line then turns that null into
 * Create's empty line.
 */
package net.mivivan.createsmokeleaf.display;

import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.content.logistics.depot.DepotBlockEntity;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.source.SingleLineDisplaySource;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import java.util.List;
import java.util.function.Function;

import net.mivivan.createsmokeleaf.info.StrainInfo;
import net.mivivan.smokeleaf.block.entity.GrowPotBlockEntity;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The strain display gatherers drawn from the shared {@link StrainInfo} queries.
 */
public final class StrainDisplaySources {

    private StrainDisplaySources() {
    }

    public static DisplaySource basin() {
        // Only the first entry of the basin's strain lines is shown, and an empty list becomes
        // null, which shows as a blank line.
        return new Line(be -> be instanceof BasinBlockEntity basin
                ? StrainInfo.basin(basin).stream().findFirst().orElse(null) : null);
    }

    public static DisplaySource depot() {
        // The depot's held item is passed to the item query, so an empty or strainless stack shows
        // whatever StrainInfo.item returns for it.
        return new Line(be -> be instanceof DepotBlockEntity depot ? StrainInfo.item(depot.getHeldItem()) : null);
    }

    public static DisplaySource growPot() {
        return new Line(be -> be instanceof GrowPotBlockEntity pot ? StrainInfo.potLine(pot) : null);
    }

    /** A single line produced by the given function; null shows an empty line. */
    private static final class Line extends SingleLineDisplaySource {
        private final Function<BlockEntity, MutableComponent> text;

        Line(Function<BlockEntity, MutableComponent> text) {
            this.text = text;
        }

        @Override
        protected MutableComponent provideLine(DisplayLinkContext context, DisplayTargetStats stats) {
            // The source block entity is read from the context on every call, so the text follows
            // the current contents rather than a cached value.
            MutableComponent line = text.apply(context.getSourceBlockEntity());
            return line == null ? EMPTY_LINE : line;
        }

        @Override
        protected boolean allowsLabeling(DisplayLinkContext context) {
            // Returning true lets this source's line carry a label.
            return true;
        }

        @Override
        public List<MutableComponent> provideText(DisplayLinkContext context, DisplayTargetStats stats) {
            return super.provideText(context, stats);
        }
    }
}
