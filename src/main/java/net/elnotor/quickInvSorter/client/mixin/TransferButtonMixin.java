/*
 * Draws four 8-pixel buttons on class_465 screens that have a container section: a sort and a
 * transfer button on the row at field_25268, and another pair on the row at field_25270. Clicks
 * are found by polling GLFW in the render hook. A sort button sends a SortInventoryPacket with
 * that button's own mode, and a transfer button sends a TransferAllPacket for the same range.
 * Scrolling over a sort button steps its mode, and hovering it shows a panel listing every
 * SortMode. Both hooks skip class_490 and class_481 screens.
 */
package net.elnotor.quickInvSorter.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_1703;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.elnotor.quickInvSorter.client.InventorySortHandler;
import net.elnotor.quickInvSorter.client.SortMode;
import net.elnotor.quickInvSorter.network.TransferAllPacket;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class TransferButtonMixin {

    @Shadow @Final protected class_1703 field_2797;
    /**
     * field_2776 and field_2800 are added as x and y offsets, field_2792 is the x extent that
     * buttons are placed leftward from, and field_25268 and field_25270 are the y offsets of the
     * two button rows.
     */
    @Shadow protected int field_2776, field_2800, field_2792, field_25268, field_25270;

    /**
     * Each button is BTN_SIZE square, and each transfer button sits BTN_GAP pixels to the left of
     * its sort button.
     */
    @Unique private static final int BTN_SIZE = 8;
    @Unique private static final int BTN_GAP  = 3;

    @Unique
    private static final class_2960 SORT_TEX =
            class_2960.method_60655("quick-inv-sorter", "textures/gui/sort.png");

    @Unique
    private static final class_2960 TRANSFER_TEX =
            class_2960.method_60655("quick-inv-sorter", "textures/gui/transfer.png");

    // State for click detection (avoids double-fires)
    @Unique private boolean quickInvSorter$leftWasDown = false;

    // Independent sort mode per button
    @Unique private SortMode quickInvSorter$containerSortMode = SortMode.DEFAULT;
    /**
     * These fields live on each screen instance, so both modes start at DEFAULT whenever a new
     * screen opens.
     */
    @Unique private SortMode quickInvSorter$playerSortMode    = SortMode.DEFAULT;

    @Unique
    private int quickInvSorter$containerEnd() {
        int total = field_2797.field_7761.size();
        // A handler with 46 or fewer slots counts as having no container section, and both hooks
        // then draw and handle nothing. Otherwise the container runs from 0 to total-37; with 63
        // slots it is 0..26.
        if (total <= 46) return -1;
        return total - 37;
    }

    /**
     * These match InventorySortHandler.getSectionBounds: the 27 slots from total-36 to total-10
     * inclusive, which is 27..53 for 63 slots.
     */
    @Unique private int quickInvSorter$playerStart() { return field_2797.field_7761.size() - 36; }
    @Unique private int quickInvSorter$playerEnd()   { return field_2797.field_7761.size() - 10; }

    @Inject(method = "method_25401", at = @At("HEAD"), cancellable = true)
    private void quickInvSorter$mouseScrolled(double mouseX, double mouseY,
                                              double horizontalAmount, double verticalAmount,
                                              CallbackInfoReturnable<Boolean> cir) {
        // Uses the same screen checks as the render hook, so scrolling only changes the mode of a
        // button that is actually drawn.
        if ((Object) this instanceof class_490) return;
        if ((Object) this instanceof class_481) return;
        if (quickInvSorter$containerEnd() < 0) return;

        // These positions must stay equal to the sort-button positions in the render hook. Both
        // sort buttons share one x and differ only in their row offset.
        int cSX = field_2776 + field_2792 - BTN_SIZE - 5;
        int cSY = field_2800 + field_25268 - 1;
        int pSX = field_2776 + field_2792 - BTN_SIZE - 5;
        int pSY = field_2800 + field_25270 - 1;

        // Half-open hit test matching the render hook: the left and top edges count as inside, the
        // right and bottom edges do not. A positive vertical amount steps back with prev; zero or
        // negative steps forward with next.
        if (mouseX >= cSX && mouseX < cSX + BTN_SIZE && mouseY >= cSY && mouseY < cSY + BTN_SIZE) {
            quickInvSorter$containerSortMode = verticalAmount > 0
                    ? quickInvSorter$containerSortMode.prev()
                    : quickInvSorter$containerSortMode.next();
            // The scroll is consumed only when a button was hit; anywhere else the screen scrolls
            // as usual.
            cir.setReturnValue(true);
        } else if (mouseX >= pSX && mouseX < pSX + BTN_SIZE && mouseY >= pSY && mouseY < pSY + BTN_SIZE) {
            quickInvSorter$playerSortMode = verticalAmount > 0
                    ? quickInvSorter$playerSortMode.prev()
                    : quickInvSorter$playerSortMode.next();
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_25394", at = @At("TAIL"))
    private void quickInvSorter$render(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if ((Object) this instanceof class_490) return;
        if ((Object) this instanceof class_481) return;

        int containerEnd = quickInvSorter$containerEnd();
        if (containerEnd < 0) return;

        class_310 client = class_310.method_1551();
        if (client == null) return;

        // Detect a single left-click on the frame the button goes down,
        // independent of the MC widget system, so held-button drags never fire it.
        long handle = client.method_22683().method_4490();
        boolean leftDown = GLFW.glfwGetMouseButton(handle,
                GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        // Clicked is true only on the frame the button first reads as down, so holding it never
        // repeats an action. leftWasDown is updated after the early returns, so frames on skipped
        // screens leave it unchanged.
        boolean clicked = leftDown && !quickInvSorter$leftWasDown;
        quickInvSorter$leftWasDown = leftDown;

        // --- Container sort button (right edge, title row) ---
        int cSX = field_2776 + field_2792 - BTN_SIZE - 5;
        int cSY = field_2800 + field_25268 - 1;
        // The hover flag drives the fill color, the mode panel and the click test alike.
        boolean cSHovered = mouseX >= cSX && mouseX < cSX + BTN_SIZE
                && mouseY >= cSY && mouseY < cSY + BTN_SIZE;

        // Both fills are opaque ARGB, with the lighter red for hover; the texture is drawn
        // afterwards so it shows on top of the fill.
        context.method_25294(cSX, cSY, cSX + BTN_SIZE, cSY + BTN_SIZE,
                cSHovered ? 0xFFCC3333 : 0xFF882222);
        quickInvSorter$drawTex(context, SORT_TEX, cSX, cSY);

        // The panel is drawn only while hovering and shows this button's own mode.
        if (cSHovered) quickInvSorter$drawModePanel(context, client, cSX, cSY, quickInvSorter$containerSortMode);

        if (cSHovered && clicked) {
            // The container range always starts at slot 0 and ends at the containerEnd worked out
            // at the top of this frame.
            InventorySortHandler.sendSortRange(0, containerEnd, quickInvSorter$containerSortMode);
        }

        // --- Container transfer button (one left of sort, title row) ---
        int cTX = field_2776 + field_2792 - BTN_SIZE - BTN_SIZE - 5 - BTN_GAP;
        // Example with field_2776 = 100 and field_2792 = 176: the sort button spans x 263..270
        // (100+176-8-5), and this button spans 252..259 (263-8-3), which leaves three empty pixels
        // between them.
        int cTY = field_2800 + field_25268 - 1;
        boolean cTHovered = mouseX >= cTX && mouseX < cTX + BTN_SIZE
                && mouseY >= cTY && mouseY < cTY + BTN_SIZE;

        context.method_25294(cTX, cTY, cTX + BTN_SIZE, cTY + BTN_SIZE,
                cTHovered ? 0xFF888888 : 0xFF444444);
        quickInvSorter$drawTex(context, TRANSFER_TEX, cTX, cTY);

        if (cTHovered && clicked) {
            // Sends the same inclusive range that the container sort button uses.
            ClientPlayNetworking.send(new TransferAllPacket(0, containerEnd));
        }

        // --- Player sort button (right edge, player inventory title row) ---
        int pSX = field_2776 + field_2792 - BTN_SIZE - 5;
        int pSY = field_2800 + field_25270 - 1;
        boolean pSHovered = mouseX >= pSX && mouseX < pSX + BTN_SIZE
                && mouseY >= pSY && mouseY < pSY + BTN_SIZE;

        context.method_25294(pSX, pSY, pSX + BTN_SIZE, pSY + BTN_SIZE,
                pSHovered ? 0xFFCC3333 : 0xFF882222);
        quickInvSorter$drawTex(context, SORT_TEX, pSX, pSY);

        if (pSHovered) quickInvSorter$drawModePanel(context, client, pSX, pSY, quickInvSorter$playerSortMode);

        if (pSHovered && clicked) {
            // The player range is recomputed from the current slot count at the moment of the
            // click.
            InventorySortHandler.sendSortRange(quickInvSorter$playerStart(), quickInvSorter$playerEnd(), quickInvSorter$playerSortMode);
        }

        // --- Player transfer button (one left of sort, player inventory title row) ---
        int pTX = field_2776 + field_2792 - BTN_SIZE - BTN_SIZE - 5 - BTN_GAP;
        int pTY = field_2800 + field_25270 - 1;
        boolean pTHovered = mouseX >= pTX && mouseX < pTX + BTN_SIZE
                && mouseY >= pTY && mouseY < pTY + BTN_SIZE;

        context.method_25294(pTX, pTY, pTX + BTN_SIZE, pTY + BTN_SIZE,
                pTHovered ? 0xFF888888 : 0xFF444444);
        quickInvSorter$drawTex(context, TRANSFER_TEX, pTX, pTY);

        if (pTHovered && clicked) {
            // Sends the same inclusive range that the player sort button uses.
            ClientPlayNetworking.send(new TransferAllPacket(quickInvSorter$playerStart(), quickInvSorter$playerEnd()));
        }
    }

    /**
     * Stretches the whole texture over the BTN_SIZE square at x, y through the class_332 invoker,
     * using pipeline class_10799.field_56883 and opaque white color.
     */
    @Unique
    private void quickInvSorter$drawTex(class_332 context, class_2960 tex, int x, int y) {
        ((DrawContextAccessor) context).quickInvSorter$callDrawTexturedQuad(
                class_10799.field_56883, tex,
                x, x + BTN_SIZE, y, y + BTN_SIZE,
                0f, 1f, 0f, 1f, 0xFFFFFFFF);
    }

    /**
     * Panel height grows with the number of modes: with four modes it would be 3*2 + 4*10 = 46
     * pixels. The panel ends 2 pixels left of the button's left edge and lines up with its top.
     */
    @Unique
    private void quickInvSorter$drawModePanel(class_332 context, class_310 client, int bx, int by, SortMode current) {
        SortMode[] modes = SortMode.values();
        int padding    = 3;
        int lineHeight = 10;
        int panelW     = 80;
        int panelH     = padding * 2 + modes.length * lineHeight;

        // Place to the left of the button
        int panelX = bx - panelW - 2;
        int panelY = by;

        // Background + single-pixel border
        context.method_25294(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF222222);
        // Four 1-pixel strips along the top, bottom, left and right edges are drawn over the
        // background fill to form the border.
        context.method_25294(panelX, panelY,            panelX + panelW, panelY + 1,      0xFF888888);
        context.method_25294(panelX, panelY + panelH - 1, panelX + panelW, panelY + panelH, 0xFF888888);
        context.method_25294(panelX, panelY,            panelX + 1, panelY + panelH, 0xFF888888);
        context.method_25294(panelX + panelW - 1, panelY, panelX + panelW, panelY + panelH, 0xFF888888);

        for (int i = 0; i < modes.length; i++) {
            SortMode mode = modes[i];
            // Row i starts at panelY + 3 + 10*i, so the first row clears the top padding.
            int rowY    = panelY + padding + i * lineHeight;
            boolean sel = mode == current;
            // The selected row's highlight stays inside the side borders and starts one pixel
            // above the text, covering one line height.
            if (sel) context.method_25294(panelX + 1, rowY - 1, panelX + panelW - 1, rowY + lineHeight - 1, 0xFF444466);
            // Text starts padding pixels in from the panel's left edge; the selected mode is drawn
            // in a bluer color than the others.
            context.method_51433(client.field_1772, mode.getDisplayName(), panelX + padding, rowY, sel ? 0xFFAAAAFF : 0xFFAAAAAA, false);
        }
    }
}
