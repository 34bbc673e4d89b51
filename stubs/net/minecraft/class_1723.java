// Stand-in for Minecraft's PlayerScreenHandler: 0..8 (crafting and armour) on the first row, the
// offhand (45) on the second, then the main inventory (9..35) and the hotbar (36..44).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723() {
        super(10);
        field_7761.add(field_7761.remove(9));
        for (int i = 0; i < 46; i++) field_7761.get(i).field_7874 = i;
    }
}
