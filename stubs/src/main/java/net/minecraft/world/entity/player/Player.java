// Stand-in for Minecraft's Player: only the menu it has open.
package net.minecraft.world.entity.player;

public class Player {
    public Object containerMenu;
}
