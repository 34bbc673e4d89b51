/*
 * Hooks class_465 screens to add key sorting and shift-drag quick-moving. On every rendered frame,
 * the render hook maps the focused slot to a section through InventorySortHandler and stores it in
 * HoveredSectionState. The key hook then sends a sort for that stored section when the sort key is
 * pressed, so it depends on a frame having rendered first. The same render hook polls GLFW for the
 * left button and Shift, and while both are held it clicks each item-holding slot the cursor
 * crosses once, tracking visited ids in QuickInvSorterClient.
 */
package net.elnotor.quickInvSorter.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_11908;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_465;
import net.elnotor.quickInvSorter.client.HoveredSectionState;
import net.elnotor.quickInvSorter.client.InventorySortHandler;
import net.elnotor.quickInvSorter.client.ModKeybinds;
import net.elnotor.quickInvSorter.client.QuickInvSorterClient;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    @Shadow
    @Final
    protected class_1703 field_2797;

    @Shadow
    protected class_1735 field_2787;

    @Invoker("method_2383")
    protected abstract void quickInvSorter$onMouseClick(class_1735 slot, int slotId, int button, class_1713 actionType);

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void quickInvSorter$keyPressed(class_11908 input, CallbackInfoReturnable<Boolean> cir) {
        // Only the key codes are compared, so modifier keys make no difference. The default mode
        // is used here, not the per-button modes kept by TransferButtonMixin.
        if (KeyBindingHelper.getBoundKeyOf(ModKeybinds.SORT_KEY).method_1444() == input.comp_4795()) {
            if (HoveredSectionState.hasSection()) {
                InventorySortHandler.sendSortRange(HoveredSectionState.start, HoveredSectionState.end);
                // Setting a return value on this cancellable HEAD inject ends the screen's own key
                // handling; with no section stored, the key falls through unchanged.
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void quickInvSorter$render(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // Keep hovered section tracking for keybind sort
        if (field_2787 != null) {
            // Recomputed every frame, so the stored range follows the cursor; a null result clears
            // it, so a key press never sorts a section the cursor has left.
            int[] bounds = InventorySortHandler.getSectionBounds(field_2797, field_2787.field_7874);
            if (bounds != null) {
                HoveredSectionState.set(bounds[0], bounds[1]);
            } else {
                HoveredSectionState.clear();
            }
        } else {
            HoveredSectionState.clear();
        }

        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Button and Shift state are read straight from GLFW each frame rather than from input
        // events, so a held button keeps acting for as long as it stays down.
        long handle = client.method_22683().method_4490();
        boolean leftDown = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;

        // Only allow drag quick-move when Shift is held
        boolean shiftDown =
                class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_LEFT_SHIFT)
                        || class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_RIGHT_SHIFT);

        if (leftDown && shiftDown) {
            // The drag flag is set even when no slot is focused; the early returns below end only
            // this frame's work and keep the visited set.
            QuickInvSorterClient.setDragActive(true);

            class_1735 slot = field_2787; // focused slot (may be null)
            if (slot == null) return;
            if (!slot.method_7681()) return; // only quick-move slots that hold an item

            // Avoid hammering the same slot repeatedly while crossing it
            if (QuickInvSorterClient.getVisited().contains(slot.field_7874)) return;
            // The id is marked before the click, so a slot is clicked only once while the cursor
            // stays on it or crosses it again.
            QuickInvSorterClient.getVisited().add(slot.field_7874);

            // Drag quick-move
            quickInvSorter$onMouseClick(slot, slot.field_7874, 0, class_1713.field_7794);
        } else {
            // Releasing either the button or Shift ends the drag and forgets the visited ids, so
            // the next drag can move the same slots again.
            QuickInvSorterClient.setDragActive(false);
            QuickInvSorterClient.getVisited().clear();
        }

    }
}
