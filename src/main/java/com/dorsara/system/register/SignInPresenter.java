/*
 * Holds the sign-in operation view it is built with, implementing SignInTaskPresenter without
 * adding behaviour.
 */
package com.dorsara.system.register;

import android.support.annotation.NonNull;

import com.dorsara.system.register.tasks.SignInOperationView;
import com.dorsara.system.register.tasks.SignInTaskPresenter;

public class SignInPresenter implements SignInTaskPresenter {

    @NonNull
    private final SignInOperationView operationView;




    /**
     * Creates a Presenter instance.
     */
    public SignInPresenter(@NonNull SignInOperationView operationView) {
        this.operationView = operationView;

    }




}
