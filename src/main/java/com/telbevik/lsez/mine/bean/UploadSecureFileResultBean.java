/*
 * Holds four strings for a saved file: an id, a name, a path and a photo value. It has plain
 * accessors only and implements no interface, so it cannot go into an Android Bundle as
 * Serializable or Parcelable.
 */
package com.telbevik.lsez.mine.bean;

public class UploadSecureFileResultBean {
  private String saved_file_id;
  private String saved_file_name;
  private String saved_file_path;
  private String photo;

  public String getSaved_file_id() {
    return saved_file_id;
  }

  public void setSaved_file_id(String saved_file_id) {
    this.saved_file_id = saved_file_id;
  }

  public String getSaved_file_name() {
    return saved_file_name;
  }

  public void setSaved_file_name(String saved_file_name) {
    this.saved_file_name = saved_file_name;
  }

  public String getSaved_file_path() {
    return saved_file_path;
  }

  public void setSaved_file_path(String saved_file_path) {
    this.saved_file_path = saved_file_path;
  }

  public String getPhoto() {
    return photo;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }
}
