/*
 * Keeps a relative and an absolute path string for an uploaded signature; neither is derived from
 * the other, so updating one leaves the other unchanged.
 */
package com.evvizo.core.model;

import java.io.Serializable;

public class UploadSignModel implements Serializable {

    private String relative_path;
    private String absolute_path;


    public String getAbsolute_path() {
        return absolute_path;
    }

    public void setAbsolute_path(String absolute_path) {
        this.absolute_path = absolute_path;
    }

    public String getRelative_path() {
        return relative_path;
    }

    public void setRelative_path(String relative_path) {
        this.relative_path = relative_path;
    }


}
