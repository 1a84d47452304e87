/*
 * Unchanging bus message that carries a chosen department's id and name to
 * RegisterDepartListActivity.
 */
package com.lanrelor.rubik.registration.event;

public class RegisterDepartEvent {
    public final String id;
    public final String name;

    public RegisterDepartEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
