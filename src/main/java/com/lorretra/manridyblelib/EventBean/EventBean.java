/*
 * Base for posted events; clone makes a shallow copy, and returns null if cloning fails.
 */
package com.lorretra.manridyblelib.EventBean;

public class EventBean implements Cloneable{
    @Override
    public EventBean clone() {
        EventBean bean = null;
        try{
            bean = (EventBean)super.clone();
        }catch(CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return bean;
    }
}
