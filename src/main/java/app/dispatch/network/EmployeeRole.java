/*
 * Six employee roles as a serializable enum, dispatcher_limited declared last.
 */
package app.dispatch.network;

import java.io.Serializable;

public enum EmployeeRole implements Serializable {
    owner,
    sub_admin,
    dispatcher,
    staff,
    support,
    dispatcher_limited
}
