// Stand-in for Minecraft's ScreenHandler, laid out and quick-moving as a generic chest: the container
// slots in rows of nine, then 27 main and 9 hotbar player slots.
package net.minecraft;

public class class_1703 {
    public final class_2371<class_1735> field_7761 = new class_2371<>();

    public class_1703(int containerSize) {
        int rows = (containerSize + 8) / 9;
        for (int i = 0; i < containerSize; i++) add(8 + i % 9 * 18, 18 + i / 9 * 18);
        for (int i = 0; i < 36; i++) add(8 + i % 9 * 18, rows * 18 + 31 + i / 9 * 18 + (i >= 27 ? 4 : 0));
    }

    private void add(int x, int y) {
        class_1735 slot = new class_1735(x, y);
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
    }

    /**
     * Moves a container slot's stack into the player slots (from the last one back), or a player slot's
     * into the container slots: matching stacks are topped up to 64, then empty slots take the rest.
     */
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 from = field_7761.get(index);
        class_1799 stack = from.method_7677();
        class_1799 before = stack.method_7972();
        int playerStart = field_7761.size() - 36;
        boolean toPlayer = index < playerStart;
        int first = toPlayer ? playerStart : 0;
        int count = toPlayer ? 36 : playerStart;
        for (boolean intoEmpty : new boolean[]{false, true}) {
            for (int k = 0; k < count && !stack.method_7960(); k++) {
                class_1735 to = field_7761.get(toPlayer ? first + count - 1 - k : first + k);
                class_1799 held = to.method_7677();
                if (intoEmpty && held.method_7960() && to.method_7680(stack)) {
                    to.method_53512(stack.method_7972());
                    stack.count = 0;
                } else if (!intoEmpty && !held.method_7960() && held.method_7909() == stack.method_7909()) {
                    int moved = Math.min(stack.count, 64 - held.count);
                    held.count += moved;
                    stack.count -= moved;
                }
            }
        }
        if (stack.method_7960()) from.method_53512(class_1799.EMPTY);
        return stack.method_7947() == before.method_7947() ? class_1799.EMPTY : before;
    }

    /** Client and server share this handler in the stand-in, so there is nothing to send. */
    public void method_7623() {}
}
