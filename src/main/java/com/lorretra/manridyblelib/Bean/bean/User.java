package com.lorretra.manridyblelib.Bean.bean;

/**
 * Body data read back from the watch: height (cm), stride, age and step target.
 */
public class User {
    private String height;
    private String strip;
    private int age;
    private String step;

    public User(String height, String strip, int age, String step) {
        this.height = height;
        this.strip = strip;
        this.age = age;
        this.step = step;
    }

    public String getHeight() {
        return height;
    }

    public String getStrip() {
        return strip;
    }

    public int getAge() {
        return age;
    }

    public String getStep() {
        return step;
    }
}
