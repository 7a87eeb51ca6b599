package com.melranor.user.compose;

import android.os.Bundle;

import binder.BleCommand;

public class GreetingActivityBinder implements BleCommand {

    @Override
    public void bind(Object obj, Bundle bundle) {
        // The cast throws ClassCastException unless obj is a GreetingActivity.
        GreetingActivity greetingActivity = (GreetingActivity) obj;
    }
}
