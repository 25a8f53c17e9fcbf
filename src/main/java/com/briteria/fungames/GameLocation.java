/*
 * Plain holder for a game's folder, logo and integer type.
 */
package com.briteria.fungames;

public class GameLocation {
    public String Folder;
    public String Logo;
    public int Type;
}
