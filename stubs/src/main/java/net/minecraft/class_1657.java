// Stand-in for the host: Minecraft's PlayerEntity, with its abilities and game mode.
package net.minecraft;

public class class_1657 extends class_1309 {
    public enum GameMode { SURVIVAL, CREATIVE, SPECTATOR }

    private final class_1656 abilities = new class_1656();
    private GameMode gameMode = GameMode.SURVIVAL;

    public class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    public class_1656 method_31549() {
        return abilities;
    }

    public boolean method_68878() {
        return gameMode == GameMode.CREATIVE;
    }

    public boolean method_7325() {
        return gameMode == GameMode.SPECTATOR;
    }

    /** As in the host, creative may fly and a spectator flies. */
    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
        abilities.field_7478 = gameMode != GameMode.SURVIVAL;
        abilities.field_7479 = gameMode == GameMode.SPECTATOR;
    }

    @Override
    void mirror(class_1297 from) {
        super.mirror(from);
        class_1657 player = (class_1657) from;
        gameMode = player.gameMode;
        abilities.field_7478 = player.abilities.field_7478;
        abilities.field_7479 = player.abilities.field_7479;
    }
}
