/*
 * Declares an empty public interface; implementing it requires no methods.
 */
package com.dorsara.system.register.tasks;

public interface CompleteMemberInfoOperationView {
}
