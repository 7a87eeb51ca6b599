package com.melranor.user.bloodsugar.ui;

import android.os.Bundle;

import binder.BleCommand;

public class AddBloodSugarActivityBinder implements BleCommand {
    @Override
    public void bind(Object obj, Bundle bundle) {
        // The cast throws ClassCastException unless obj is an AddBloodSugarActivity.
        AddBloodSugarActivity addBloodSugarActivity = (AddBloodSugarActivity) obj;
    }
}
