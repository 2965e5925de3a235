package com.lanvezo.xjclivetool.Bean;

/**
 * Event that refreshes one part of the prompter view: elapsed time, speed or text size.
 */
public class FreshView {
    private UpdateType updateType;
    private String value;

    /**
     * value is the new text for the part named by updateType, such as the elapsed time.
     */
    public FreshView(UpdateType updateType, String value) {
        this.updateType = updateType;
        this.value = value;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public String getValue() {
        return value;
    }

    public enum UpdateType {
        time, speed, size
    }
}
