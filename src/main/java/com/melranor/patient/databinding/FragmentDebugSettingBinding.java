/*
 * Gives typed access to the widgets of the debug settings layout, whose root is a ScrollView. The
 * static bind method walks a fixed list of 42 child ids under a given root view, casts each match
 * to its widget class, and stops at the first id it cannot find, throwing an exception that names
 * that id. Only when all 42 lookups succeed does it call the private constructor, which stores the
 * root and the widgets in public final fields. The two inflate overloads inflate the layout,
 * optionally add it to a parent, and then hand the new view to bind. getRoot returns the root that
 * bind was given.
 */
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
     * The view passed to bind, cast to ScrollView. It is kept private and exposed only through
     * getRoot, so callers can read it but never replace it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView applyWatch;

    /**
     * Looked up as a TextView, so the layout may declare any TextView subclass under this id. A
     * view of an unrelated class makes the cast in bind throw ClassCastException.
     */
    @NonNull
    public final TextView bleDevice;

    /**
     * The first of three Button fields. The field is final but the widget is not, so callers may
     * still change its text, enabled state or listeners at any time.
     */
    @NonNull
    public final Button savePower;

    /**
     * Button resolved in bind right after savePower. The order of lookups only decides which id
     * the failure message names when several are missing.
     */
    @NonNull
    public final Button logout;

    /**
     * Last of the three Button fields. It is found in bind before showPower, so if both views are
     * absent, the error names this id.
     */
    @NonNull
    public final Button saveSession;

    /**
     * Its checked state is read and set through the CheckBox API (isChecked, setChecked). This
     * binding neither restores nor saves that state.
     */
    @NonNull
    public final CheckBox showPower;

    /**
     * First of three TextView fields that bind resolves from consecutive ids, one after another.
     */
    @NonNull
    public final TextView clearBle;

    /**
     * Resolved in bind between clearBle and clearSettlement.
     */
    @NonNull
    public final TextView clearFeedback;

    /**
     * Last of the three consecutively resolved TextView fields in this group.
     */
    @NonNull
    public final TextView clearSettlement;

    /**
     * TextView whose id bind checks just before course.
     */
    @NonNull
    public final TextView compose;

    /**
     * TextView whose id bind checks just before disconnect.
     */
    @NonNull
    public final TextView course;

    /**
     * Last TextView that bind resolves before the three EditText fields.
     */
    @NonNull
    public final TextView disconnect;

    /**
     * First of three EditText fields. getText() returns the live Editable, which may be empty, so
     * callers that need a number must parse it themselves and handle empty or non-numeric input.
     */
    @NonNull
    public final EditText heartRate;

    /**
     * EditText resolved between heartRate and sessionId. Its content is plain user text with no
     * validation in this class.
     */
    @NonNull
    public final EditText powerMax;

    /**
     * EditText whose text is whatever the user typed. Nothing here trims it, checks it for empty
     * input or converts it.
     */
    @NonNull
    public final EditText sessionId;

    /**
     * Opens a run of TextView ids that bind checks in order, from castDebug through localH5.
     */
    @NonNull
    public final TextView castDebug;

    /**
     * TextView resolved immediately after castDebug.
     */
    @NonNull
    public final TextView commonConfig;

    /**
     * TextView resolved immediately after commonConfig.
     */
    @NonNull
    public final TextView goCourseReport;

    /**
     * TextView resolved between goCourseReport and goHome.
     */
    @NonNull
    public final TextView flutter;

    /**
     * TextView resolved just before the two views that bind also requires but does not keep as
     * fields.
     */
    @NonNull
    public final TextView goHome;

    /**
     * TextView that bind resolves after the two views it checks without keeping them as fields.
     */
    @NonNull
    public final TextView goTestResult;

    /**
     * TextView resolved just before inputUrl.
     */
    @NonNull
    public final TextView goTreatment;

    /**
     * Declared as TextView rather than EditText, so only the TextView API is available through
     * this field even if the layout uses a subclass.
     */
    @NonNull
    public final TextView inputUrl;

    /**
     * Last TextView before the group of four LinearLayout lookups in bind.
     */
    @NonNull
    public final TextView localH5;

    /**
     * First of five RadioButton fields. Each one is looked up on its own by id under the root, so
     * the field works whether or not the button sits inside one of the two RadioGroup fields.
     */
    @NonNull
    public final RadioButton dev;

    /**
     * getCheckedRadioButtonId() on a RadioGroup returns -1 when no button is checked, so callers
     * that compare it against button ids must allow for that case.
     */
    @NonNull
    public final RadioGroup hostGroup;

    /**
     * Second RadioGroup. It is checked in bind right after hostGroup, and its own checked state is
     * separate from hostGroup's.
     */
    @NonNull
    public final RadioGroup loginGroup;

    /**
     * RadioButton whose id bind checks just after loginGroup.
     */
    @NonNull
    public final RadioButton loginDefault;

    /**
     * RadioButton resolved between loginDefault and loginNew.
     */
    @NonNull
    public final RadioButton loginBackground;

    /**
     * RadioButton resolved just before prod.
     */
    @NonNull
    public final RadioButton loginNew;

    /**
     * RadioButton resolved between loginNew and uat.
     */
    @NonNull
    public final RadioButton prod;

    /**
     * Last RadioButton that bind resolves. The four TextView lookups that finish the chain come
     * after it.
     */
    @NonNull
    public final RadioButton uat;

    /**
     * TextView resolved after the radio widgets.
     */
    @NonNull
    public final TextView stepTest;

    /**
     * TextView resolved between stepTest and uiDemo.
     */
    @NonNull
    public final TextView techTrack;

    /**
     * TextView resolved just before the final lookup in bind.
     */
    @NonNull
    public final TextView uiDemo;

    /**
     * Last lookup in bind. Finding this view is the final condition that must pass before an
     * instance is built.
     */
    @NonNull
    public final TextView walk;

    /**
     * Private, so bind is the only way to build an instance. Arguments follow the exact order of
     * bind's lookups, 43 in all counting the root, so adding or removing a view means changing
     * this signature and the call in bind together.
     */
    private FragmentDebugSettingBinding(@NonNull ScrollView rootView, @NonNull TextView applyWatch, @NonNull TextView bleDevice, @NonNull Button savePower, @NonNull Button logout, @NonNull Button saveSession, @NonNull CheckBox showPower, @NonNull TextView clearBle, @NonNull TextView clearFeedback, @NonNull TextView clearSettlement, @NonNull TextView compose, @NonNull TextView course, @NonNull TextView disconnect, @NonNull EditText heartRate, @NonNull EditText powerMax, @NonNull EditText sessionId, @NonNull TextView castDebug, @NonNull TextView commonConfig, @NonNull TextView goCourseReport, @NonNull TextView flutter, @NonNull TextView goHome, @NonNull TextView goNoviceComplete, @NonNull TextView goNoviceGuidance, @NonNull TextView goTestResult, @NonNull TextView goTreatment, @NonNull TextView inputUrl, @NonNull TextView localH5, @NonNull LinearLayout llAudit, @NonNull LinearLayout llPower, @NonNull LinearLayout llRadio, @NonNull LinearLayout llToken, @NonNull RadioButton dev, @NonNull RadioGroup hostGroup, @NonNull RadioGroup loginGroup, @NonNull RadioButton loginDefault, @NonNull RadioButton loginBackground, @NonNull RadioButton loginNew, @NonNull RadioButton prod, @NonNull RadioButton uat, @NonNull TextView stepTest, @NonNull TextView techTrack, @NonNull TextView uiDemo, @NonNull TextView walk) {
        // Each argument is stored as given. There is no further checking here because bind has
        // already rejected null for every argument.
        this.rootView = rootView;
        this.applyWatch = applyWatch;
        this.bleDevice = bleDevice;
        this.savePower = savePower;
        this.logout = logout;
        this.saveSession = saveSession;
        this.showPower = showPower;
        this.clearBle = clearBle;
        this.clearFeedback = clearFeedback;
        this.clearSettlement = clearSettlement;
        this.compose = compose;
        this.course = course;
        this.disconnect = disconnect;
        this.heartRate = heartRate;
        this.powerMax = powerMax;
        this.sessionId = sessionId;
        this.castDebug = castDebug;
        this.commonConfig = commonConfig;
        this.goCourseReport = goCourseReport;
        this.flutter = flutter;
        this.goHome = goHome;
        this.goTestResult = goTestResult;
        this.goTreatment = goTreatment;
        this.inputUrl = inputUrl;
        this.localH5 = localH5;
        // The radio widget fields are assigned in the same order as their lookups, with the two
        // groups placed among the buttons.
        this.dev = dev;
        this.hostGroup = hostGroup;
        this.loginGroup = loginGroup;
        this.loginDefault = loginDefault;
        this.loginBackground = loginBackground;
        this.loginNew = loginNew;
        this.prod = prod;
        this.uat = uat;
        this.stepTest = stepTest;
        this.techTrack = techTrack;
        this.uiDemo = uiDemo;
        this.walk = walk;
    }

    /**
     * Builds a binding for an already inflated view. The view must be a ScrollView containing all
     * 42 required ids, or this throws. Lookups are depth-first searches of the view's descendants,
     * so for a large layout each call is a full tree walk per id.
     */
    @NonNull
    public static FragmentDebugSettingBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress. It is assigned before each
        // findChildViewById call, so when a lookup returns null and control falls through every
        // enclosing if, the throw at the end reports exactly that id.
        int i = 2131361900;
        // findChildViewById returns null when no descendant has the id. The cast is unchecked at
        // compile time, so a view of the wrong class raises ClassCastException here rather than
        // the descriptive exception below.
        TextView applyWatch = (TextView) ViewBindings.findChildViewById(view, 2131361900);
        // Each successful lookup opens the next nested if. For example, if applyWatch, bleDevice
        // and savePower are found but logout is missing, i was last set to logout's id, the rest
        // of the chain is skipped, and the message names logout.
        if (applyWatch != null) {
            i = 2131361957;
            TextView bleDevice = (TextView) ViewBindings.findChildViewById(view, 2131361957);
            if (bleDevice != null) {
                i = 2131362023;
                Button savePower = (Button) ViewBindings.findChildViewById(view, 2131362023);
                if (savePower != null) {
                    i = 2131362038;
                    Button logout = (Button) ViewBindings.findChildViewById(view, 2131362038);
                    if (logout != null) {
                        i = 2131362039;
                        Button saveSession = (Button) ViewBindings.findChildViewById(view, 2131362039);
                        if (saveSession != null) {
                            i = 2131362084;
                            CheckBox showPower = (CheckBox) ViewBindings.findChildViewById(view, 2131362084);
                            if (showPower != null) {
                                i = 2131362117;
                                TextView clearBle = (TextView) ViewBindings.findChildViewById(view, 2131362117);
                                if (clearBle != null) {
                                    i = 2131362118;
                                    TextView clearFeedback = (TextView) ViewBindings.findChildViewById(view, 2131362118);
                                    if (clearFeedback != null) {
                                        i = 2131362119;
                                        TextView clearSettlement = (TextView) ViewBindings.findChildViewById(view, 2131362119);
                                        if (clearSettlement != null) {
                                            i = 2131362130;
                                            TextView compose = (TextView) ViewBindings.findChildViewById(view, 2131362130);
                                            if (compose != null) {
                                                i = 2131362165;
                                                TextView course = (TextView) ViewBindings.findChildViewById(view, 2131362165);
                                                if (course != null) {
                                                    i = 2131362219;
                                                    TextView disconnect = (TextView) ViewBindings.findChildViewById(view, 2131362219);
                                                    if (disconnect != null) {
                                                        i = 2131362247;
                                                        EditText heartRate = (EditText) ViewBindings.findChildViewById(view, 2131362247);
                                                        if (heartRate != null) {
                                                            i = 2131362248;
                                                            EditText powerMax = (EditText) ViewBindings.findChildViewById(view, 2131362248);
                                                            if (powerMax != null) {
                                                                i = 2131362249;
                                                                EditText sessionId = (EditText) ViewBindings.findChildViewById(view, 2131362249);
                                                                if (sessionId != null) {
                                                                    // The ids in this chain are not consecutive. Each
                                                                    // constant must match the id the layout actually
                                                                    // declares for that view, or the lookup returns null
                                                                    // and bind fails on it.
                                                                    i = 2131362394;
                                                                    TextView castDebug = (TextView) ViewBindings.findChildViewById(view, 2131362394);
                                                                    if (castDebug != null) {
                                                                        i = 2131362395;
                                                                        TextView commonConfig = (TextView) ViewBindings.findChildViewById(view, 2131362395);
                                                                        if (commonConfig != null) {
                                                                            i = 2131362396;
                                                                            TextView goCourseReport = (TextView) ViewBindings.findChildViewById(view, 2131362396);
                                                                            if (goCourseReport != null) {
                                                                                i = 2131362397;
                                                                                TextView flutter = (TextView) ViewBindings.findChildViewById(view, 2131362397);
                                                                                if (flutter != null) {
                                                                                    i = 2131362398;
                                                                                    TextView goHome = (TextView) ViewBindings.findChildViewById(view, 2131362398);
                                                                                    if (goHome != null) {
                                                                                        i = 2131362399;
                                                                                        // This view and the next one must be present for
                                                                                        // bind to succeed, just like every other lookup in
                                                                                        // the chain, even though no field is assigned from
                                                                                        // them.
                                                                                        TextView goNoviceComplete = (TextView) ViewBindings.findChildViewById(view, 2131362399);
                                                                                        if (goNoviceComplete != null) {
                                                                                            i = 2131362400;
                                                                                            TextView goNoviceGuidance = (TextView) ViewBindings.findChildViewById(view, 2131362400);
                                                                                            if (goNoviceGuidance != null) {
                                                                                                i = 2131362402;
                                                                                                TextView goTestResult = (TextView) ViewBindings.findChildViewById(view, 2131362402);
                                                                                                if (goTestResult != null) {
                                                                                                    i = 2131362403;
                                                                                                    TextView goTreatment = (TextView) ViewBindings.findChildViewById(view, 2131362403);
                                                                                                    if (goTreatment != null) {
                                                                                                        i = 2131362404;
                                                                                                        TextView inputUrl = (TextView) ViewBindings.findChildViewById(view, 2131362404);
                                                                                                        if (inputUrl != null) {
                                                                                                            i = 2131362417;
                                                                                                            TextView localH5 = (TextView) ViewBindings.findChildViewById(view, 2131362417);
                                                                                                            if (localH5 != null) {
                                                                                                                i = 2131362665;
                                                                                                                // The four LinearLayout lookups are required in the
                                                                                                                // same way. A layout variant missing any of them
                                                                                                                // makes bind throw.
                                                                                                                LinearLayout llAudit = (LinearLayout) ViewBindings.findChildViewById(view, 2131362665);
                                                                                                                if (llAudit != null) {
                                                                                                                    i = 2131362695;
                                                                                                                    LinearLayout llPower = (LinearLayout) ViewBindings.findChildViewById(view, 2131362695);
                                                                                                                    if (llPower != null) {
                                                                                                                        i = 2131362696;
                                                                                                                        LinearLayout llRadio = (LinearLayout) ViewBindings.findChildViewById(view, 2131362696);
                                                                                                                        if (llRadio != null) {
                                                                                                                            i = 2131362704;
                                                                                                                            LinearLayout llToken = (LinearLayout) ViewBindings.findChildViewById(view, 2131362704);
                                                                                                                            if (llToken != null) {
                                                                                                                                i = 2131362949;
                                                                                                                                RadioButton dev = (RadioButton) ViewBindings.findChildViewById(view, 2131362949);
                                                                                                                                if (dev != null) {
                                                                                                                                    i = 2131362950;
                                                                                                                                    RadioGroup hostGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131362950);
                                                                                                                                    if (hostGroup != null) {
                                                                                                                                        i = 2131362951;
                                                                                                                                        RadioGroup loginGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131362951);
                                                                                                                                        if (loginGroup != null) {
                                                                                                                                            i = 2131362952;
                                                                                                                                            RadioButton loginDefault = (RadioButton) ViewBindings.findChildViewById(view, 2131362952);
                                                                                                                                            if (loginDefault != null) {
                                                                                                                                                i = 2131362953;
                                                                                                                                                RadioButton loginBackground = (RadioButton) ViewBindings.findChildViewById(view, 2131362953);
                                                                                                                                                if (loginBackground != null) {
                                                                                                                                                    i = 2131362954;
                                                                                                                                                    RadioButton loginNew = (RadioButton) ViewBindings.findChildViewById(view, 2131362954);
                                                                                                                                                    if (loginNew != null) {
                                                                                                                                                        i = 2131362955;
                                                                                                                                                        RadioButton prod = (RadioButton) ViewBindings.findChildViewById(view, 2131362955);
                                                                                                                                                        if (prod != null) {
                                                                                                                                                            i = 2131362956;
                                                                                                                                                            RadioButton uat = (RadioButton) ViewBindings.findChildViewById(view, 2131362956);
                                                                                                                                                            if (uat != null) {
                                                                                                                                                                i = 2131363213;
                                                                                                                                                                TextView stepTest = (TextView) ViewBindings.findChildViewById(view, 2131363213);
                                                                                                                                                                if (stepTest != null) {
                                                                                                                                                                    i = 2131363259;
                                                                                                                                                                    TextView techTrack = (TextView) ViewBindings.findChildViewById(view, 2131363259);
                                                                                                                                                                    if (techTrack != null) {
                                                                                                                                                                        i = 2131363628;
                                                                                                                                                                        TextView uiDemo = (TextView) ViewBindings.findChildViewById(view, 2131363628);
                                                                                                                                                                        if (uiDemo != null) {
                                                                                                                                                                            i = 2131363698;
                                                                                                                                                                            TextView walk = (TextView) ViewBindings.findChildViewById(view, 2131363698);
                                                                                                                                                                            if (walk != null) {
                                                                                                                                                                                // Reached only when all 42 lookups succeeded. The
                                                                                                                                                                                // root is cast to ScrollView here, so a root of any
                                                                                                                                                                                // other class throws ClassCastException even though
                                                                                                                                                                                // every child was found.
                                                                                                                                                                                return new FragmentDebugSettingBinding((ScrollView) view, applyWatch, bleDevice, savePower, logout, saveSession, showPower, clearBle, clearFeedback, clearSettlement, compose, course, disconnect, heartRate, powerMax, sessionId, castDebug, commonConfig, goCourseReport, flutter, goHome, goNoviceComplete, goNoviceGuidance, goTestResult, goTreatment, inputUrl, localH5, llAudit, llPower, llRadio, llToken, dev, hostGroup, loginGroup, loginDefault, loginBackground, loginNew, prod, uat, stepTest, techTrack, uiDemo, walk);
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
        // Reached only after some lookup returned null. getResourceName turns i into its full
        // resource name for the message, and it throws Resources.NotFoundException if the view's
        // Resources cannot resolve that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience overload with no parent. The new layout is left detached, and because no parent
     * is given, the root's layout_ attributes do not produce LayoutParams during inflation.
     */
    @NonNull
    public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passing null with false avoids the viewGroup.addView call in the other overload, which
        // would fail on a null parent.
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides whether the new layout is added to viewGroup. When z is true, viewGroup must not
     * be null, because addView is called on it directly.
     */
    @NonNull
    public static FragmentDebugSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation always uses attachToRoot false. That way the returned view is the layout's own
        // ScrollView and not the parent, which is what bind needs, while a non-null viewGroup
        // still supplies LayoutParams.
        View inflate = layoutInflater.inflate(2131558503, viewGroup, false);
        // Attaching happens only after inflation, so the view is added at the end of viewGroup's
        // children.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView. If bind throws, the inflated view stays added to viewGroup
        // even though no binding object is returned.
        return bind(inflate);
    }

    /**
     * Part of the ViewBinding contract. It lets callers that know only the interface get the root,
     * for example to return it as a fragment's content view.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the same ScrollView instance on every call: the one bind received and checked.
        return this.rootView;
    }
}
