/*
 * Activity that only sets the activity_personal layout and asks ARouter to inject its routed
 * fields.
 */
package com.melranor.user.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melranor.user.R;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
   parameters = 0
)
public final class PersonalActivity extends AppCompatActivity {
   public static final int $stable = 0;

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      // super.onCreate must run before setContentView so AppCompat can set up the window first.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_personal);
      ARouter.getInstance().inject(this);
   }
}
