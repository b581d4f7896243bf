package net.mivivan.createsmokeleaf.item;

import com.simibubi.create.content.equipment.BuildersTeaItem;

import net.mivivan.createsmokeleaf.strain.StrainTransfer;
import net.mivivan.smokeleaf.item.ModItems;
import net.mivivan.smokeleaf.item.custom.BaseWeedItem;
import net.mivivan.smokeleaf.strain.StrainData;
import net.mivivan.smokeleaf.strain.StrainUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A Builder's-Tea-styled drinkable that, on finish, applies the effects of an
 * Extract carrying the tea's strain.
 */
public class InfusedTeaItem extends BuildersTeaItem {

    public static final FoodProperties FOOD = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.6f)
            .alwaysEdible()
            .effect(() -> new MobEffectInstance(MobEffects.DIG_SPEED, 60 * 60, 0, false, false, false), 1.0f)
            .build();

    public InfusedTeaItem(Properties properties) {
        super(properties.stacksTo(16).food(FOOD));
    }

    @Override
    public Component getName(ItemStack stack) {
        StrainData strain = StrainUtil.getStrain(stack);
        // Only an identified strain with a non-blank display name changes the name; otherwise the
        // base tea name stands.
        if (strain.identified() && strain.displayName() != null && !strain.displayName().isBlank())
            return Component.translatable("item.create_smokeleaf.infused_tea.named", strain.displayName());
        return super.getName(stack);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The client skips this, so the effects are added once, on the server.
        if (!level.isClientSide && StrainUtil.hasStrain(stack)) {
            ItemStack extract = new ItemStack(ModItems.GENERIC_EXTRACT.get());
            StrainTransfer.copyStrain(stack, extract);
            // The extract stack is only used to build effects and is never handed to the entity;
            // null entries are skipped.
            for (MobEffectInstance effect : ((BaseWeedItem) extract.getItem()).buildEffectInstances(extract)) {
                if (effect != null)
                    entity.addEffect(effect);
            }
        }
        return super.finishUsingItem(stack, level, entity);
    }
}
