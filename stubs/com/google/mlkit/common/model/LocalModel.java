// Stand-in for ML Kit's LocalModel: a model read from a file path.
package com.google.mlkit.common.model;

public class LocalModel {
    private final String absoluteFilePath;

    LocalModel(String absoluteFilePath) {
        this.absoluteFilePath = absoluteFilePath;
    }

    public String getAbsoluteFilePath() {
        return absoluteFilePath;
    }

    /**
     * Only a file path is taken here; ML Kit's builder also takes an asset path or a URI.
     */
    public static class Builder {
        private String path;

        public Builder setAbsoluteFilePath(String path) {
            if (path == null || path.isEmpty()) {
                throw new IllegalArgumentException("Model Source file path can not be empty");
            }
            this.path = path;
            return this;
        }

        public LocalModel build() {
            if (path == null) {
                throw new IllegalArgumentException("Set one of filePath, assetFilePath and URI.");
            }
            return new LocalModel(path);
        }
    }
}
