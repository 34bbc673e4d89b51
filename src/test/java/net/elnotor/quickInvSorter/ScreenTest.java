/*
 * Plays the mod's screen features in a real GLFW window: java.awt.Robot moves the cursor and
 * presses keys, buttons and the wheel, and each step waits, rendering frames, until GLFW reports
 * the new state. The tests then check slot contents through ServerSideTest's helpers and pixels of
 * the rendered frame. One client, window and robot are shared by every test, and each test opens a
 * fresh screen before acting.
 */
package net.elnotor.quickInvSorter;

import static net.elnotor.quickInvSorter.ServerSideTest.contents;
import static net.elnotor.quickInvSorter.ServerSideTest.put;
import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import net.elnotor.quickInvSorter.client.InventorySortHandler;
import net.minecraft.class_11908;
import net.minecraft.class_1703;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_490;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ScreenTest {
    private static final int SORT_X = 279, TRANSFER_X = 268, CONTAINER_ROW_Y = 75, PLAYER_ROW_Y = 143;
    /**
     * Top-left of the mode panel shown beside the container's sort button: 279 - 4 - 82 = 193 and
     * 75 - 4 = 71; the pixel checks offset from here.
     */
    private static final int PANEL_X = SORT_X - 4 - 82, PANEL_Y = CONTAINER_ROW_Y - 4;
    private static class_310 client;
    private static Robot robot;
    private static long window;

    @BeforeAll
    static void startGame() throws Exception {
        // Creates the client with a 400x300 window once for the class; the window handle lets the
        // GLFW queries below read the input state the client sees.
        client = new class_310(400, 300);
        window = client.method_22683().method_4490();
        robot = new Robot();
    }

    /**
     * A 27-slot chest puts container slots at 0-26, player main slots at 27-53 and the hotbar at
     * 54-62, so this fills three container slots, two main slots and one hotbar slot (58), then
     * opens it in a fresh screen.
     */
    private static class_1703 openChest() {
        class_1703 handler = new class_1703(27);
        put(handler, 0, "stone", 3);
        put(handler, 2, "dirt", 10);
        put(handler, 4, "golden_apple", 20);
        put(handler, 30, "stone", 2);
        put(handler, 40, "dirt", 7);
        put(handler, 58, "diamond", 1);
        client.open(new class_465<>(handler, 400, 300));
        return handler;
    }

    /**
     * Renders a frame before each check, up to 300 frames 10 ms apart, so both GLFW input state
     * and the frame image are current; a condition that never holds fails the test rather than
     * hanging.
     */
    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            client.frame();
            if (condition.getAsBoolean()) return;
            robot.delay(10);
        }
        fail("the frames never showed the expected state");
    }

    private static void moveTo(int x, int y) {
        robot.mouseMove(x, y);
        // One-element arrays because glfwGetCursorPos writes its results into arrays and the
        // lambda can only capture effectively final variables; exact equality works since window
        // and screen share the origin.
        double[] cursorX = new double[1], cursorY = new double[1];
        until(() -> {
            glfwGetCursorPos(window, cursorX, cursorY);
            return cursorX[0] == x && cursorY[0] == y;
        });
    }

    /** To the middle of a slot of the open screen, whose panel is `top` px down. */
    private static void moveToSlot(int index, int top) {
        var slot = class_3222.PLAYER.field_7512.field_7761.get(index);
        // The panel's left edge is at x 112 and +8 is the middle of a 16 px slot: slot 3 of the
        // chest sits at 62,18, so with top 66 the cursor goes to 182,92.
        moveTo(112 + slot.x + 8, top + slot.y + 8);
    }

    private static void button(boolean down) {
        if (down) robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        else robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Waits until GLFW reports the button in the requested state, so the client has the press
        // or release before the caller checks anything.
        until(() -> (glfwGetMouseButton(window, GLFW_MOUSE_BUTTON_LEFT) == GLFW_PRESS) == down);
    }

    private static void click() {
        button(true);
        button(false);
    }

    private static void key(int awtKey, int glfwKey, boolean down) {
        // AWT codes drive the robot while GLFW codes check the result, hence both are passed.
        if (down) robot.keyPress(awtKey);
        else robot.keyRelease(awtKey);
        until(() -> (glfwGetKey(window, glfwKey) == GLFW_PRESS) == down);
    }

    private static int pixel(int x, int y) {
        // Reads ARGB from the last rendered frame image, so it is only current after a frame, as
        // until renders.
        return client.frame.image.getRGB(x, y);
    }

    @Test
    void sortKeySortsTheHoveredSection() {
        class_1703 handler = openChest();
        for (int slot : new int[]{3, 50}) {
            moveToSlot(slot, 66);
            key(KeyEvent.VK_R, GLFW_KEY_R, true);
            key(KeyEvent.VK_R, GLFW_KEY_R, false);
        }
        // Hovering empty slot 3 sorts container slots 0-26 and hovering slot 50 sorts the main
        // player slots 27-53, so stone from 30 and dirt from 40 move to the front.
        assertEquals("dirt*10 golden_apple*20 stone*3 - dirt*7 stone*2 -", contents(handler, 0, 3) + " " + contents(handler, 27, 29));
    }

    @Test
    void sortKeyPassesOnOutsideASectionAndSorts9To35InTheInventory() {
        class_1703 handler = openChest();
        String before = contents(handler, 0, 62);
        // Slot 58 is in the hotbar, which R does not sort here: the key press is passed on (false)
        // and nothing moves; the same holds at 20,20, outside every slot.
        moveToSlot(58, 66);
        assertFalse(client.screen.method_25404(new class_11908(GLFW_KEY_R)));
        moveTo(20, 20);
        assertFalse(client.screen.method_25404(new class_11908(GLFW_KEY_R)));
        assertEquals(before, contents(handler, 0, 62));

        // In the player inventory screen the sorted section is 9-35, and its panel top is 75 px:
        // slots 8 and 36 sit just outside and must stay, while stone*2 moves from 10 to 9.
        client.open(new class_490(400, 300));
        class_1703 inventory = class_3222.PLAYER.field_7512;
        put(inventory, 8, "stone", 1);
        put(inventory, 10, "stone", 2);
        put(inventory, 36, "dirt", 3);
        moveToSlot(20, 75);
        assertTrue(client.screen.method_25404(new class_11908(GLFW_KEY_R)));
        assertEquals("stone*1 stone*2 - dirt*3", contents(inventory, 8, 10) + " " + contents(inventory, 36, 36));
        // Bounds are inclusive: with a 10-slot container, slot 10 is the first player slot and
        // 10-36 are the 27 main slots.
        assertArrayEquals(new int[]{10, 36}, InventorySortHandler.getSectionBounds(new class_1703(10), 10));
    }

    @Test
    void sortButtonShowsThePanelAndSortsOncePerPress() {
        class_1703 handler = openChest();
        moveTo(SORT_X, CONTAINER_ROW_Y);
        // The panel's frame, its background, the highlighted first row (DEFAULT, 3 px down) and
        // the unlit second row at +13.
        assertEquals(0xFF888888, pixel(PANEL_X, PANEL_Y));
        assertEquals(0xFF222222, pixel(PANEL_X + 40, PANEL_Y + 1));
        assertEquals(0xFF444466, pixel(PANEL_X + 70, PANEL_Y + 3));
        assertEquals(0xFF222222, pixel(PANEL_X + 70, PANEL_Y + 13));

        button(true);
        // Sorting happens on the press: the contents change before release.
        assertEquals("dirt*10 golden_apple*20 stone*3 -", contents(handler, 0, 3));
        // Slot 0 is overwritten and frames rendered with the button still held; after release it
        // is still out of order, so holding does not sort again.
        put(handler, 0, "stone", 3);
        for (int i = 0; i < 5; i++) client.frame();
        button(false);
        assertEquals("stone*3 golden_apple*20 stone*3 -", contents(handler, 0, 3));
    }

    @Test
    void scrollOverASortButtonCyclesOnlyItsMode() {
        class_1703 handler = openChest();
        moveTo(SORT_X, CONTAINER_ROW_Y);
        // From DEFAULT, one wheel step of -1 lights the row at +33, the fourth, ITEM_KIND, which
        // is DEFAULT.prev(); two +1 steps then go through DEFAULT to COUNT at +13.
        robot.mouseWheel(-1);
        until(() -> pixel(PANEL_X + 70, PANEL_Y + 33) == 0xFF444466);
        robot.mouseWheel(1);
        robot.mouseWheel(1);
        until(() -> pixel(PANEL_X + 70, PANEL_Y + 13) == 0xFF444466);
        // Scrolling over a sort button is consumed even with zero delta; elsewhere it is passed
        // on.
        assertTrue(client.screen.method_25401(SORT_X, CONTAINER_ROW_Y, 0, 0));
        assertFalse(client.screen.method_25401(20, 20, 0, -1));

        moveTo(SORT_X, PLAYER_ROW_Y);
        // The player section's panel starts 4 px above its button, so +3 is its first row: still
        // DEFAULT, as the scrolls changed only the container button's mode.
        assertEquals(0xFF444466, pixel(PANEL_X + 70, PLAYER_ROW_Y - 1));
        moveTo(SORT_X, CONTAINER_ROW_Y);
        click();
        // The click sorts by COUNT: 20, 10, 3.
        assertEquals("golden_apple*20 dirt*10 stone*3 -", contents(handler, 0, 3));
    }

    @Test
    void transferButtonsMoveEverySlotOfTheirSection() {
        class_1703 handler = openChest();
        moveTo(TRANSFER_X, CONTAINER_ROW_Y);
        click();
        // Each container stack tops up a matching player stack first, stone 2+3 at 30 and dirt
        // 7+10 at 40, and the golden apple, with no match, takes the last empty player slot, 62.
        assertEquals("stone*5 dirt*17 golden_apple*20", contents(handler, 30, 30) + " " + contents(handler, 40, 40) + " " + contents(handler, 62, 62));
        moveTo(TRANSFER_X, PLAYER_ROW_Y);
        click();
        // The player button moves only the main slots 27-53: stone and dirt go to the first empty
        // container slots 0 and 1, the diamond in hotbar slot 58 stays, and slot 2 staying empty
        // shows the golden apple at 62 was not moved either.
        assertEquals("stone*5 dirt*17 - diamond*1", contents(handler, 0, 2) + " " + contents(handler, 58, 58));
    }

    @Test
    void shiftDragQuickMovesEachCrossedSlotOnce() {
        class_1703 handler = openChest();
        moveToSlot(0, 66);
        key(KeyEvent.VK_SHIFT, GLFW_KEY_LEFT_SHIFT, true);
        button(true);
        // Shift plus the press quick-moves the hovered slot 0 at once: stone 3 tops up slot 30 to
        // 5.
        assertEquals("stone*5", contents(handler, 30, 30));
        put(handler, 0, "stone", 3);
        // Dragging over 1 (empty), 2 and back to 0 moves dirt from 2 into 40, but not the refilled
        // slot 0, already crossed in this drag.
        for (int slot : new int[]{1, 2, 0}) moveToSlot(slot, 66);
        assertEquals("stone*3 - - dirt*17", contents(handler, 0, 2) + " " + contents(handler, 40, 40));
        button(false);
        // A new press starts a new drag, so slot 0 is moved this time: 5 + 3 = 8 at 30.
        click();
        key(KeyEvent.VK_SHIFT, GLFW_KEY_LEFT_SHIFT, false);
        assertEquals("- stone*8", contents(handler, 0, 0) + " " + contents(handler, 30, 30));
    }

    @Test
    void noButtonsOnInventoryCreativeOrSmallHandlers() {
        for (class_465<?> screen : new class_465<?>[]{new class_490(400, 300),
                new class_481(new class_1703(27), 400, 300), new class_465<>(new class_1703(10), 400, 300)}) {
            client.open(screen);
            // The handler is taken from the player after opening, since the inventory screen is
            // built without one; slots 0 and 1 get stacks so any sort or transfer would show in
            // the comparison.
            class_1703 handler = class_3222.PLAYER.field_7512;
            put(handler, 0, "stone", 3);
            put(handler, 1, "dirt", 1);
            String before = contents(handler, 0, handler.field_7761.size() - 1);
            // The title row is 75 px down in a 63-slot screen and 84 px down in a 46-slot one.
            for (int y : new int[]{CONTAINER_ROW_Y, CONTAINER_ROW_Y + 9}) {
                for (int x : new int[]{SORT_X, TRANSFER_X}) {
                    moveTo(x, y);
                    click();
                    assertFalse(screen.method_25401(x, y, 0, -1));
                }
            }
            assertEquals(before, contents(handler, 0, handler.field_7761.size() - 1));
            for (int x = 0; x < 400; x++) {
                for (int y = 0; y < 300; y++) assertNotEquals(0xFF882222, pixel(x, y));
            }
        }
    }
}
