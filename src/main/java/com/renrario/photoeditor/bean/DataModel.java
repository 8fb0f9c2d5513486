package com.renrario.photoeditor.bean;

/** An asset path, such as "theme/..." or "prev/...". */
public class DataModel {
    private String dirName;

    public DataModel(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
