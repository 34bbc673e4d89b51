// Stand-in for Minecraft's HandledScreen, laid out as a chest screen: a 176 px panel centred in the
// window with the container title row, the container slots, the player-inventory title row and the
// player slots. A stack is drawn as its count on a square of its rarity's colour.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_465<T extends class_1703> {
    private static final int[] RARITY_COLORS = {0xFFFFFFFF, 0xFFFFFF55, 0xFF55FFFF, 0xFFFF55FF};

    protected final T field_2797;
    protected class_1735 field_2787;
    protected int field_2776, field_2800, field_2792 = 176, field_25268 = 6, field_25270;
    private final int panelHeight;

    public class_465(T handler, int width, int height) {
        field_2797 = handler;
        panelHeight = 114 + (handler.field_7761.size() - 28) / 9 * 18;
        field_25270 = panelHeight - 94;
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - panelHeight) / 2;
    }

    /** Draws the panel, the slots and their stacks, and focuses the slot under the mouse. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + panelHeight, 0xFFC6C6C6);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.x, y = field_2800 + slot.y;
            context.method_25294(x, y, x + 16, y + 16, 0xFF8B8B8B);
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960()) {
                context.method_25294(x + 1, y + 1, x + 15, y + 15, RARITY_COLORS[stack.method_7932().ordinal()]);
                context.method_51433(class_310.method_1551().field_1772, String.valueOf(stack.method_7947()), x + 2, y + 4, 0xFF000000, false);
            }
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) field_2787 = slot;
        }
    }

    /** Escape closes the screen; other keys are not handled here. */
    public boolean method_25404(class_11908 input) {
        if (input.comp_4795() != GLFW.GLFW_KEY_ESCAPE) return false;
        class_310.method_1551().screen = null;
        return true;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** QUICK_MOVE quick-moves the slot on the server player's handler; other actions are not stood in. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        if (actionType == class_1713.field_7794) class_3222.PLAYER.field_7512.method_7601(class_3222.PLAYER, slotId);
    }
}
