package com.brimeto.base.bean;

/**
 * The app configuration that ConfigManager keeps as JSON.
 */
public class AppConfigBean {

    private String data;

    public AppConfigBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
