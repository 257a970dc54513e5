// Stand-in for the GalleryFinal photo picker: the set-up given to GalleryFinal.init, with the default pick settings.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {

    FunctionConfig functionConfig = new FunctionConfig();

    public static class Builder {

        private final CoreConfig config = new CoreConfig();

        /** imageLoader and theme serve the picker screen, which is not rebuilt. */
        public Builder(Context context, Object imageLoader, ThemeConfig theme) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
