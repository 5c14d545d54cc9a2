/*
 * A pair of picture strings, thumb and orignal, that Gson reads and setters can change. The
 * spelling orignal matches its JSON key, so correcting it would stop the field from being filled.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfilePictures implements Serializable {

    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("orignal")
    @Expose
    private String orignal;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }
}
