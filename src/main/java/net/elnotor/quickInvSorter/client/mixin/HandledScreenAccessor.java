/*
 * Mixin accessor for class_465 screens that reads the field_2787 slot and calls method_2383 with a
 * slot, its id, a button number and a class_1713 action type.
 */
package net.elnotor.quickInvSorter.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public interface HandledScreenAccessor {
    @Accessor("field_2787")
    class_1735 getFocusedSlot();

    @Invoker("method_2383")
    void invokeOnMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType);
}
