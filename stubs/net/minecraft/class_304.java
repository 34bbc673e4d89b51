// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

public class class_304 {
    public final String name;
    public final class_3675.class_306 key;
    public final class_11900 category;

    /**
     * The key type argument is ignored here.
     */
    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {
        this.name = name;
        this.key = new class_3675.class_306(code);
        this.category = category;
    }

    public record class_11900(class_2960 id) {}
}
