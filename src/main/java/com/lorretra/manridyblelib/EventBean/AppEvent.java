package com.lorretra.manridyblelib.EventBean;

/**
 * One app-notification packet for the watch: id and type (app id), then either no content (the
 * header, sent as the app name) or a chunk of UTF-16BE content bytes.
 */
public class AppEvent extends EventBean {
    private int id;
    private int ty;
    private String name = "";
    private byte[] context;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getContext() {
        return context;
    }

    public void setContext(byte[] context) {
        this.context = context;
    }
}
