/*
 * Result of an upload, with its values nested in a DataBean: a file path, a library material key
 * and a slight path, all strings. getData returns null until a DataBean is set, so readers should
 * check it before dereferencing.
 */
package com.ixtero.virtuegarden_android.control.model.common;

public class UploadResultResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Static, so instances can be created without an enclosing UploadResultResponse.
     */
    public static class DataBean {
        private String filePath;
        private String libraryMaterialKey;
        private String slightPath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getLibraryMaterialKey() {
            return libraryMaterialKey;
        }

        public void setLibraryMaterialKey(String libraryMaterialKey) {
            this.libraryMaterialKey = libraryMaterialKey;
        }

        public String getSlightPath() {
            return slightPath;
        }

        public void setSlightPath(String slightPath) {
            this.slightPath = slightPath;
        }
    }
}
