/*
 * Mutable holder for a folder name and the list of image paths in it, filled through setters; the
 * list is stored as passed, not copied.
 */
package com.alvatec.lanzhouandroid.data;

import java.util.List;

//本地图片文件夹: 文件夹名和其中的图片路径
public class ImageFolder {
    private String dir;
    private List<String> filePathList;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }
}
