// Stand-in for the GalleryFinal photo picker: how many photos one pick may return.
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    int maxSize = 9;

    public static class Builder {

        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
