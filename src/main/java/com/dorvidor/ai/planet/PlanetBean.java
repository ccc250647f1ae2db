/*
 * Holds a planet entry's title and icon, both of which default to empty strings.
 */
package com.dorvidor.ai.planet;

public class PlanetBean {
    public String title = "";
    public String icon = "";

    public PlanetBean() {
    }

    public PlanetBean(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }
}
