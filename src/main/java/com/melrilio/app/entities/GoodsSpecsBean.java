package com.melrilio.app.entities;

import java.util.List;

/**
 * One attribute of a product, such as a colour: key is its title and value its choices.
 */
public class GoodsSpecsBean {
    private String key;
    private List<String> value;

    public String getKey() {
        return key;
    }

    public List<String> getValue() {
        return value;
    }

    /**
     * The only setter, so the choices can be replaced after parsing.
     */
    public void setValue(List<String> value) {
        this.value = value;
    }
}
