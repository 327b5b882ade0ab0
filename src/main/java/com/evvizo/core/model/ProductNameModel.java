package com.evvizo.core.model;

import java.io.Serializable;

public class ProductNameModel implements Serializable {
    private String name;
    private String image;

    public ProductNameModel(String name, String image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
