package com.lanvezo.xjclivetool.Bean;

/**
 * Event of one prompter scroll tick.
 */
public class ClickBean {
    private String value;

    /**
     * The value is carried with the tick as given.
     */
    public ClickBean(String value) {
        this.value = value;
    }
}
