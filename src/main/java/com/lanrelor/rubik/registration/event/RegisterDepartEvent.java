package com.lanrelor.rubik.registration.event;

/**
 * 选择科室事件
 */
public class RegisterDepartEvent {
    public final String id;
    public final String name;

    public RegisterDepartEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
