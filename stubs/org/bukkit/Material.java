package org.bukkit;

/**
 * Stand-in for the Bukkit API (not the real server): the materials that config.yml names, with
 * their numeric ids.
 */
public enum Material {
    /**
     * There are only two materials here, whereas Bukkit's enum lists every one.
     */
    PAPER(339),
    EXP_BOTTLE(384);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
