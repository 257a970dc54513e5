// Stand-in for the GalleryFinal photo picker: the picker screen's theme (there is no picker screen here).
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
