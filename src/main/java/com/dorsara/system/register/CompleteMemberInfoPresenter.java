/*
 * Presenter that only stores the operation view passed to its constructor in a final field; it
 * does nothing else with it.
 */
package com.dorsara.system.register;

import android.support.annotation.NonNull;

import com.dorsara.system.register.tasks.CompleteMemberInfoOperationView;
import com.dorsara.system.register.tasks.CompleteMemberInfoTaskPresenter;

public class CompleteMemberInfoPresenter  implements CompleteMemberInfoTaskPresenter{
    private final CompleteMemberInfoOperationView operationView;
    public CompleteMemberInfoPresenter(@NonNull CompleteMemberInfoOperationView operationView) {
        this.operationView = operationView;
    }
}
