package com.lanvezo.xjclivetool.Bean;

/**
 * Event asking the line list to reload.
 */
public class ChangeData {
    private boolean change;

    /**
     * The event itself is the reload request; the flag is carried as given.
     */
    public ChangeData(boolean change) {
        this.change = change;
    }
}
