package org.bukkit;

/** Stand-in for Bukkit's ChatColor (API 1.16.5): colour codes written with another character. */
public enum ChatColor {
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar))
                + "(?=[0-9A-FK-ORXa-fk-orx])", "\u00A7");
    }
}
