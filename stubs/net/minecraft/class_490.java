// Stand-in for Minecraft's InventoryScreen: 46 slots, 0..8 (crafting and armour) on the first row, the
// offhand (45) on the second, then the main inventory (9..35) and the hotbar (36..44).
package net.minecraft;

public class class_490 extends class_465<class_1703> {
    public class_490(int width, int height) {
        super(new class_1703(10), width, height);
        field_2797.field_7761.add(field_2797.field_7761.remove(9));
        for (int i = 0; i < 46; i++) field_2797.field_7761.get(i).field_7874 = i;
    }
}
