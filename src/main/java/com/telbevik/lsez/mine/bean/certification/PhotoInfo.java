/*
 * Describes one photo entry by a stored file id, a photo value, a photo type and a saved file
 * path, all strings.
 */
package com.telbevik.lsez.mine.bean.certification;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private String saved_file_id;
    private String photo;
    private String photoType;
    private String saved_file_path;


    public String getSaved_file_path() {
        return saved_file_path;
    }

    /**
     * This is the only setter here that returns void, so it must be called on its own rather than
     * chained with the others.
     */
    public void setSaved_file_path(String saved_file_path) {
        this.saved_file_path = saved_file_path;
    }

    public String getSaved_file_id() {
        return saved_file_id;
    }

    public PhotoInfo setSaved_file_id(String saved_file_id) {
        this.saved_file_id = saved_file_id;
        return this;
    }

    public String getPhoto() {
        return photo;
    }

    public PhotoInfo setPhoto(String photo) {
        this.photo = photo;
        return this;
    }

    public String getPhotoType() {
        return photoType;
    }

    public PhotoInfo setPhotoType(String photoType) {
        this.photoType = photoType;
        return this;
    }
}
