/*
 * Gives each of six role constants a text label; several differ from the name, such as sub_admin
 * giving admin.
 */
package app.dispatch.network;

import java.io.Serializable;

public enum EmployeeRoleLabel implements Serializable {
    owner("owner"),
    sub_admin("admin"),
    dispatcher("dispatcher manager"),
    dispatcher_limited("dispatcher"),
    staff("staff"),
    support("support");

    public final String label;

    EmployeeRoleLabel(String str) {
        this.label = str;
    }
}
