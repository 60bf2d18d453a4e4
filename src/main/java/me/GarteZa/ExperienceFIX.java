package me.GarteZa;

import org.bukkit.entity.Player;

/**
 * Works out a player's total experience points from the level and the progress to the next level,
 * with the game's experience-per-level formulas.
 */
public class ExperienceFIX {

    public static int getTotalExperience(Player player) {
        int level = player.getLevel();
        // Example: level 16 at progress 0.5 gives 352 + round(0.5 * 42) = 373.
        return getExpAtLevel(level) + Math.round(player.getExp() * getExpToNextLevel(level));
    }

    /**
     * Points needed to reach the level from level 0.
     */
    private static int getExpAtLevel(int level) {
        // The bounds are one above getExpToNextLevel's, because the total at level 16 sums only
        // the steps from levels 0 to 15.
        if (level <= 16) {
            return level * level + 6 * level;
        } else if (level <= 31) {
            // The numerator is always even, so halving it is exact.
            return (5 * level * level - 81 * level) / 2 + 360;
        }
        return (9 * level * level - 325 * level) / 2 + 2220;
    }

    /**
     * Points needed to go from the level to the next one.
     */
    private static int getExpToNextLevel(int level) {
        if (level <= 15) {
            return 2 * level + 7;
        } else if (level <= 30) {
            return 5 * level - 38;
        }
        return 9 * level - 158;
    }
}
