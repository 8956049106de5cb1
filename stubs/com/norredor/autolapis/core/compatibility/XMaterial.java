package com.norredor.autolapis.core.compatibility;

import java.util.Arrays;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Replacement for the maker's autolapis XMaterial, written from its callers: a material looked up
 * by name in any case, or wrapped as it is.
 */
public final class XMaterial {

    public static final XMaterial AIR = new XMaterial(Material.AIR);

    private final Material material;

    private XMaterial(Material material) {
        this.material = material;
    }

    public static Optional<XMaterial> matchXMaterial(String name) {
        return Arrays.stream(Material.values()).filter(m -> m.name().equalsIgnoreCase(name)).findFirst().map(XMaterial::new);
    }

    public static XMaterial matchXMaterial(Material material) {
        return new XMaterial(material);
    }

    public Material parseMaterial() {
        return material;
    }

    public ItemStack parseItem() {
        return new ItemStack(material);
    }

    public boolean isSimilar(ItemStack item) {
        return item != null && item.getType() == material;
    }

    @Override
    public String toString() {
        return material.name();
    }

}
