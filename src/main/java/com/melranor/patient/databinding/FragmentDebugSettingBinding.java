package com.melranor.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 调试设置 相关配置信息
 */
public final class FragmentDebugSettingBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy. Each public field below refers to a view inside it, so the
     * whole binding is valid only for the one inflated tree it was created from.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final RadioButton radioButton1;

    /**
     * Declared between radio buttons because fields follow the ascending ID order used in bind,
     * not any nesting in the layout.
     */
    @NonNull
    public final RadioGroup radioGroup1;

    @NonNull
    public final RadioGroup radioGroup2;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioButton radioButton4;

    @NonNull
    public final RadioButton radioButton5;

    @NonNull
    public final RadioButton radioButton6;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    private FragmentDebugSettingBinding(@NonNull ScrollView rootView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull Button button1, @NonNull Button button2, @NonNull Button button3, @NonNull CheckBox checkBox, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19, @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull RadioButton radioButton1, @NonNull RadioGroup radioGroup1, @NonNull RadioGroup radioGroup2, @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6, @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23) {
        // The root is kept as the exact object bind received; getRoot hands back this same
        // instance.
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.checkBox = checkBox;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.radioButton1 = radioButton1;
        // Assignment order mirrors the field order and has no effect on behaviour; each field is
        // independent.
        this.radioGroup1 = radioGroup1;
        this.radioGroup2 = radioGroup2;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
    }

    /**
     * Looks up every required child under view by ID and fails fast on the first one missing. view
     * must be the root of this layout, not one of its children, since it is also used as the
     * ScrollView root.
     */
    @NonNull
    public static FragmentDebugSettingBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup being attempted. It starts at the first ID so it is
        // already correct if the very first lookup fails. Any lookup added or moved must set i
        // just before it, or the exception below will name the wrong view.
        int i = 2131361900;
        // Each lookup is a checked cast. A view with a matching ID but a different class throws
        // ClassCastException here, not the NullPointerException below. Lookups run in ascending ID
        // order and none depends on another, so their order only decides which missing view gets
        // reported.
        TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131361900);
        if (textView1 != null) {
            i = 2131361957;
            // Same pattern for every step below: set i, look up, and continue only if found. A
            // null at any step skips straight to the throw.
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131361957);
            if (textView2 != null) {
                i = 2131362023;
                Button button1 = (Button) ViewBindings.findChildViewById(view, 2131362023);
                if (button1 != null) {
                    i = 2131362038;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, 2131362038);
                    if (button2 != null) {
                        i = 2131362039;
                        Button button3 = (Button) ViewBindings.findChildViewById(view, 2131362039);
                        if (button3 != null) {
                            i = 2131362084;
                            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, 2131362084);
                            if (checkBox != null) {
                                i = 2131362117;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362117);
                                if (textView3 != null) {
                                    i = 2131362118;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362118);
                                    if (textView4 != null) {
                                        i = 2131362119;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362119);
                                        if (textView5 != null) {
                                            i = 2131362130;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362130);
                                            if (textView6 != null) {
                                                i = 2131362165;
                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362165);
                                                if (textView7 != null) {
                                                    i = 2131362219;
                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, 2131362219);
                                                    if (textView8 != null) {
                                                        i = 2131362247;
                                                        EditText editText1 = (EditText) ViewBindings.findChildViewById(view, 2131362247);
                                                        if (editText1 != null) {
                                                            i = 2131362248;
                                                            EditText editText2 = (EditText) ViewBindings.findChildViewById(view, 2131362248);
                                                            if (editText2 != null) {
                                                                i = 2131362249;
                                                                EditText editText3 = (EditText) ViewBindings.findChildViewById(view, 2131362249);
                                                                if (editText3 != null) {
                                                                    i = 2131362394;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, 2131362394);
                                                                    if (textView9 != null) {
                                                                        i = 2131362395;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, 2131362395);
                                                                        if (textView10 != null) {
                                                                            i = 2131362396;
                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, 2131362396);
                                                                            if (textView11 != null) {
                                                                                i = 2131362397;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, 2131362397);
                                                                                if (textView12 != null) {
                                                                                    i = 2131362398;
                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, 2131362398);
                                                                                    if (textView13 != null) {
                                                                                        i = 2131362399;
                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, 2131362399);
                                                                                        if (textView14 != null) {
                                                                                            i = 2131362400;
                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, 2131362400);
                                                                                            if (textView15 != null) {
                                                                                                i = 2131362402;
                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, 2131362402);
                                                                                                if (textView16 != null) {
                                                                                                    i = 2131362403;
                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, 2131362403);
                                                                                                    if (textView17 != null) {
                                                                                                        i = 2131362404;
                                                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view, 2131362404);
                                                                                                        if (textView18 != null) {
                                                                                                            i = 2131362417;
                                                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(view, 2131362417);
                                                                                                            if (textView19 != null) {
                                                                                                                i = 2131362665;
                                                                                                                // Layout containers are required just like the
                                                                                                                // widgets: if this one is absent, bind throws even
                                                                                                                // though only the listed widget fields are kept.
                                                                                                                LinearLayout linearLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362665);
                                                                                                                if (linearLayout1 != null) {
                                                                                                                    i = 2131362695;
                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362695);
                                                                                                                    if (linearLayout2 != null) {
                                                                                                                        i = 2131362696;
                                                                                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362696);
                                                                                                                        if (linearLayout3 != null) {
                                                                                                                            i = 2131362704;
                                                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362704);
                                                                                                                            if (linearLayout4 != null) {
                                                                                                                                i = 2131362949;
                                                                                                                                RadioButton radioButton1 = (RadioButton) ViewBindings.findChildViewById(view, 2131362949);
                                                                                                                                if (radioButton1 != null) {
                                                                                                                                    i = 2131362950;
                                                                                                                                    // Must be an actual RadioGroup; a plain container
                                                                                                                                    // with this ID fails the cast.
                                                                                                                                    RadioGroup radioGroup1 = (RadioGroup) ViewBindings.findChildViewById(view, 2131362950);
                                                                                                                                    if (radioGroup1 != null) {
                                                                                                                                        i = 2131362951;
                                                                                                                                        RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(view, 2131362951);
                                                                                                                                        if (radioGroup2 != null) {
                                                                                                                                            i = 2131362952;
                                                                                                                                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, 2131362952);
                                                                                                                                            if (radioButton2 != null) {
                                                                                                                                                i = 2131362953;
                                                                                                                                                RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, 2131362953);
                                                                                                                                                if (radioButton3 != null) {
                                                                                                                                                    i = 2131362954;
                                                                                                                                                    RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, 2131362954);
                                                                                                                                                    if (radioButton4 != null) {
                                                                                                                                                        i = 2131362955;
                                                                                                                                                        RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(view, 2131362955);
                                                                                                                                                        if (radioButton5 != null) {
                                                                                                                                                            i = 2131362956;
                                                                                                                                                            RadioButton radioButton6 = (RadioButton) ViewBindings.findChildViewById(view, 2131362956);
                                                                                                                                                            if (radioButton6 != null) {
                                                                                                                                                                i = 2131363213;
                                                                                                                                                                TextView textView20 = (TextView) ViewBindings.findChildViewById(view, 2131363213);
                                                                                                                                                                if (textView20 != null) {
                                                                                                                                                                    i = 2131363259;
                                                                                                                                                                    TextView textView21 = (TextView) ViewBindings.findChildViewById(view, 2131363259);
                                                                                                                                                                    if (textView21 != null) {
                                                                                                                                                                        i = 2131363628;
                                                                                                                                                                        TextView textView22 = (TextView) ViewBindings.findChildViewById(view, 2131363628);
                                                                                                                                                                        if (textView22 != null) {
                                                                                                                                                                            i = 2131363698;
                                                                                                                                                                            TextView textView23 = (TextView) ViewBindings.findChildViewById(view, 2131363698);
                                                                                                                                                                            if (textView23 != null) {
                                                                                                                                                                                // Only success path, reached after every lookup is
                                                                                                                                                                                // non-null. The root is cast rather than looked up,
                                                                                                                                                                                // so bind requires the passed view itself to be a
                                                                                                                                                                                // ScrollView; any other root type throws
                                                                                                                                                                                // ClassCastException here, after all child lookups
                                                                                                                                                                                // have already passed.
                                                                                                                                                                                return new FragmentDebugSettingBinding((ScrollView) view, textView1, textView2, button1, button2, button3, checkBox, textView3, textView4, textView5, textView6, textView7, textView8, editText1, editText2, editText3, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, linearLayout1, linearLayout2, linearLayout3, linearLayout4, radioButton1, radioGroup1, radioGroup2, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, textView20, textView21, textView22, textView23);
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Because i was updated before each lookup,
        // it holds the ID of the first missing view, and getResourceName turns that ID into its
        // resource name for the message. Views after the first missing one are never checked, so a
        // single failure may hide others.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience form with no parent and no attaching; equivalent to passing null and false.
     */
    @NonNull
    public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout parameters from the layout file are not applied. The
        // caller must supply its own when adding the returned root to a container.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it to viewGroup, then binds it. Every view bind
     * requires must exist in the inflated layout, or this throws.
     */
    @NonNull
    public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is never attached inside inflate. viewGroup is passed only so the layout's root
        // layout parameters are resolved against that parent; attaching, if asked for, happens
        // explicitly on the next step.
        View inflate = layoutInflater.inflate(2131558503, viewGroup, false);
        if (z) {
            // When z is true, viewGroup must be non-null or this throws NullPointerException. The
            // view is attached before bind runs, so if bind then throws, the inflated view stays
            // in viewGroup.
            viewGroup.addView(inflate);
        }
        // The same exceptions described for bind can surface here after a successful inflate.
        return bind(inflate);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Same instance that was passed to bind or produced by inflate, so it can be added to or
        // removed from a container directly.
        return this.rootView;
    }
}
