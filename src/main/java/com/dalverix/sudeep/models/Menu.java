/*
 * Holds a list of menu entries, each pairing a type string with a display title, as plain public
 * fields.
 */
package com.dalverix.sudeep.models;

import java.util.List;

public class Menu {
    public List<MenuItem> menus;

    public Menu(List<MenuItem> menus) {
        this.menus = menus;
    }

    public static class MenuItem{
        public String type;
        public String title;

        public MenuItem(String type, String title) {
            this.type = type;
            this.title = title;
        }
    }
}
