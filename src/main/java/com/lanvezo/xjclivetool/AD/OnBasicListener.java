/*
 * Callback reporting whether an operation succeeded, plus accompanying content text.
 */
package com.lanvezo.xjclivetool.AD;

public interface OnBasicListener {
    void result(boolean success, String content);
}
