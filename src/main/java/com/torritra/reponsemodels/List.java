/*
 * Named item with a description, an image file name and an icon id, parsed by Gson. Because of its
 * name it shadows java.util.List for code in this package. Besides the parsed fields it carries
 * one flag that exists only locally, read through isShrink and flipped through setShrink.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class List {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("img_file_name")
    @Expose
    private String imgFileName;
    @SerializedName("icon_id")
    @Expose
    private String iconId;

    // Local state of the description text (shrunk or expanded), not part of the JSON.
    private transient boolean shrink = true;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImgFileName() {
        return imgFileName;
    }

    public String getIconId() {
        return iconId;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }
}
