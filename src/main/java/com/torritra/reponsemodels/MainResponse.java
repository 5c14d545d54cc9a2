/*
 * Top-level answer that Gson reads: a status code, a message, the shared Data payload and an
 * is_moderated flag kept as text. There are only getters, so values come only from parsing.
 */
package com.torritra.reponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainResponse {

    /**
     * A boxed Integer, so it is null when the key is absent.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("is_moderated")
    @Expose
    private String is_moderated;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public String getIs_moderated() {
        return is_moderated;
    }
}
