/*
 * Binds the views of the activity_debug layout to typed, final fields so callers reach each widget
 * without looking it up themselves. Callers get an instance from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly on a tree that is
 * already inflated. bind looks up forty-nine child ids in a fixed order and stops at the first one
 * that is absent, throwing with that resource's name. Only when every child is found does it cast
 * the root to ScrollView and pass everything to the private constructor. After construction the
 * fields never change, so an instance stays tied to the one view tree it was built from.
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

import com.melranor.base.widgets.ViaTitleBar;
import com.melranor.patient.R;

/**
 * Holds one reference per required view. Every field is final and assigned once, and the
 * constructor is private, so bind is the only way an instance comes into being.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot. bind fills it by
   * casting the very view it was given, so it is the same object the caller passed in.
   */
  @NonNull
  private final ScrollView rootScroll;

  /**
   * firstText through fifthText come from the ids first_text to fifth_text. Like every public
   * field here, each is non-null once bind returns, because bind throws before construction if any
   * lookup yields null.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  /**
   * The two buttons come from first_button and second_button. The binding only holds the
   * references, so any click handling has to be attached by the code that uses the binding.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView sixthText;

  /**
   * Bound by the id debugCheckBox, which is camel case unlike the snake_case text ids. In this
   * class each field name is the camel-case form of its id, which is not true of the other
   * bindings in this package.
   */
  @NonNull
  public final CheckBox debugCheckBox;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  /**
   * The three edit fields are bound by camel-case ids. Reading or validating their text happens
   * outside this class.
   */
  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final EditText thirdEditText;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final TextView fourteenthText;

  @NonNull
  public final TextView fifteenthText;

  @NonNull
  public final TextView sixteenthText;

  @NonNull
  public final TextView seventeenthText;

  @NonNull
  public final TextView eighteenthText;

  @NonNull
  public final TextView nineteenthText;

  @NonNull
  public final TextView twentiethText;

  @NonNull
  public final TextView twentyFirstText;

  @NonNull
  public final TextView twentySecondText;

  @NonNull
  public final TextView twentyThirdText;

  /**
   * The four LinearLayout fields are bound like any other child. A missing one makes bind fail
   * just as a missing text view does, even if a caller never touches it.
   */
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView twentyFourthText;

  /**
   * The radio buttons and the two radio groups are held as separate fields. The binding records no
   * link between a button and a group, so which group a button belongs to comes only from the view
   * tree.
   */
  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final RadioButton sixthRadioButton;

  @NonNull
  public final TextView twentyFifthText;

  @NonNull
  public final TextView twentySixthText;

  @NonNull
  public final TextView twentySeventhText;

  /**
   * Typed as ViaTitleBar, so the view carrying the titleBar id must be of that class or a
   * subclass. With a different class, the assignment in bind fails with a ClassCastException
   * before the null check is reached.
   */
  @NonNull
  public final ViaTitleBar titleBar;

  @NonNull
  public final TextView twentyEighthText;

  @NonNull
  public final TextView twentyNinthText;

  @NonNull
  public final TextView thirtiethText;

  /**
   * Parameters come in the same order as the lookups in bind and the call at its end. Adding a
   * view means adding a field, a parameter, an assignment and a lookup, all in the same position.
   * Because most parameters share the type TextView, a shifted argument would still compile and
   * bind the wrong view.
   */
  private ActivityDebugBinding(@NonNull ScrollView rootScroll, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull TextView sixthText, @NonNull CheckBox debugCheckBox, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull TextView tenthText,
      @NonNull TextView eleventhText, @NonNull TextView twelfthText,
      @NonNull EditText firstEditText, @NonNull EditText secondEditText,
      @NonNull EditText thirdEditText, @NonNull TextView thirteenthText,
      @NonNull TextView fourteenthText, @NonNull TextView fifteenthText,
      @NonNull TextView sixteenthText, @NonNull TextView seventeenthText,
      @NonNull TextView eighteenthText, @NonNull TextView nineteenthText,
      @NonNull TextView twentiethText, @NonNull TextView twentyFirstText,
      @NonNull TextView twentySecondText, @NonNull TextView twentyThirdText,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull TextView twentyFourthText, @NonNull RadioButton firstRadioButton,
      @NonNull RadioGroup firstRadioGroup, @NonNull RadioGroup secondRadioGroup,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton,
      @NonNull RadioButton fourthRadioButton, @NonNull RadioButton fifthRadioButton,
      @NonNull RadioButton sixthRadioButton, @NonNull TextView twentyFifthText,
      @NonNull TextView twentySixthText, @NonNull TextView twentySeventhText,
      @NonNull ViaTitleBar titleBar, @NonNull TextView twentyEighthText,
      @NonNull TextView twentyNinthText, @NonNull TextView thirtiethText) {
    this.rootScroll = rootScroll;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.sixthText = sixthText;
    this.debugCheckBox = debugCheckBox;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.thirdEditText = thirdEditText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.sixteenthText = sixteenthText;
    this.seventeenthText = seventeenthText;
    this.eighteenthText = eighteenthText;
    this.nineteenthText = nineteenthText;
    this.twentiethText = twentiethText;
    this.twentyFirstText = twentyFirstText;
    this.twentySecondText = twentySecondText;
    this.twentyThirdText = twentyThirdText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.twentyFourthText = twentyFourthText;
    this.firstRadioButton = firstRadioButton;
    this.firstRadioGroup = firstRadioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.fifthRadioButton = fifthRadioButton;
    this.sixthRadioButton = sixthRadioButton;
    this.twentyFifthText = twentyFifthText;
    this.twentySixthText = twentySixthText;
    this.twentySeventhText = twentySeventhText;
    this.titleBar = titleBar;
    this.twentyEighthText = twentyEighthText;
    this.twentyNinthText = twentyNinthText;
    this.thirtiethText = thirtiethText;
  }

  /**
   * Meets the ViewBinding contract with the narrower return type ScrollView, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScroll;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attachment. The root is
   * then created without layout params from any parent.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply the parent whose layout params the root should take, and choose whether
   * the root is added to it.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so that the call returns the layout's own root rather
    // than the parent. The parent, if given, is still used to create the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so it is already attached when bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one made by inflate. rootView must be a ScrollView, and
   * views carrying every id below must be found under it.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump past the return straight to the error path,
    // with id still holding the id that failed. For example, if first_text and second_text are
    // found but third_text is not, the break leaves id equal to R.id.third_text, and the message
    // ends in that resource's name, such as package:id/third_text.
    missingId: {
      // Each id is stored in the shared variable before its lookup, never after, so the throw
      // below names the view that was being sought rather than the previous one.
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.debugCheckBox;
      CheckBox debugCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (debugCheckBox == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = R.id.eleventh_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      id = R.id.twelfth_text;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = R.id.firstEditText;
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.thirdEditText;
      EditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.thirteenth_text;
      TextView thirteenthText = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthText == null) {
        break missingId;
      }

      id = R.id.fourteenth_text;
      TextView fourteenthText = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthText == null) {
        break missingId;
      }

      id = R.id.fifteenth_text;
      TextView fifteenthText = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthText == null) {
        break missingId;
      }

      id = R.id.sixteenth_text;
      TextView sixteenthText = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthText == null) {
        break missingId;
      }

      id = R.id.seventeenth_text;
      TextView seventeenthText = ViewBindings.findChildViewById(rootView, id);
      if (seventeenthText == null) {
        break missingId;
      }

      id = R.id.eighteenth_text;
      TextView eighteenthText = ViewBindings.findChildViewById(rootView, id);
      if (eighteenthText == null) {
        break missingId;
      }

      id = R.id.nineteenth_text;
      TextView nineteenthText = ViewBindings.findChildViewById(rootView, id);
      if (nineteenthText == null) {
        break missingId;
      }

      id = R.id.twentieth_text;
      TextView twentiethText = ViewBindings.findChildViewById(rootView, id);
      if (twentiethText == null) {
        break missingId;
      }

      id = R.id.twenty_first_text;
      TextView twentyFirstText = ViewBindings.findChildViewById(rootView, id);
      if (twentyFirstText == null) {
        break missingId;
      }

      id = R.id.twenty_second_text;
      TextView twentySecondText = ViewBindings.findChildViewById(rootView, id);
      if (twentySecondText == null) {
        break missingId;
      }

      id = R.id.twenty_third_text;
      TextView twentyThirdText = ViewBindings.findChildViewById(rootView, id);
      if (twentyThirdText == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.fourth_layout;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.twenty_fourth_text;
      TextView twentyFourthText = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourthText == null) {
        break missingId;
      }

      // The lookups follow the interleaved order of the fields: one radio button, then both
      // groups, then the remaining buttons. Nothing is built until every lookup succeeds, so the
      // order only decides which missing id is reported first.
      id = R.id.firstRadioButton;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.firstRadioGroup;
      RadioGroup firstRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.secondRadioGroup;
      RadioGroup secondRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioGroup == null) {
        break missingId;
      }

      id = R.id.secondRadioButton;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.thirdRadioButton;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = R.id.fourthRadioButton;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = R.id.fifthRadioButton;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = R.id.sixthRadioButton;
      RadioButton sixthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthRadioButton == null) {
        break missingId;
      }

      id = R.id.twenty_fifth_text;
      TextView twentyFifthText = ViewBindings.findChildViewById(rootView, id);
      if (twentyFifthText == null) {
        break missingId;
      }

      id = R.id.twenty_sixth_text;
      TextView twentySixthText = ViewBindings.findChildViewById(rootView, id);
      if (twentySixthText == null) {
        break missingId;
      }

      id = R.id.twenty_seventh_text;
      TextView twentySeventhText = ViewBindings.findChildViewById(rootView, id);
      if (twentySeventhText == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ViaTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.twenty_eighth_text;
      TextView twentyEighthText = ViewBindings.findChildViewById(rootView, id);
      if (twentyEighthText == null) {
        break missingId;
      }

      id = R.id.twenty_ninth_text;
      TextView twentyNinthText = ViewBindings.findChildViewById(rootView, id);
      if (twentyNinthText == null) {
        break missingId;
      }

      id = R.id.thirtieth_text;
      TextView thirtiethText = ViewBindings.findChildViewById(rootView, id);
      if (thirtiethText == null) {
        break missingId;
      }

      // The cast comes last, after every child is found, so a missing child is reported even when
      // the root is not a ScrollView. A root of another class fails here with ClassCastException
      // instead of the NullPointerException below.
      ScrollView rootScroll = (ScrollView) rootView;

      // Arguments must stay in the constructor's parameter order, since only position ties each
      // local to its field.
      return new ActivityDebugBinding(rootScroll, firstText, secondText, thirdText, fourthText,
          fifthText, firstButton, secondButton, sixthText, debugCheckBox, seventhText, eighthText,
          ninthText, tenthText, eleventhText, twelfthText, firstEditText, secondEditText,
          thirdEditText, thirteenthText, fourteenthText, fifteenthText, sixteenthText,
          seventeenthText, eighteenthText, nineteenthText, twentiethText, twentyFirstText,
          twentySecondText, twentyThirdText, firstLayout, secondLayout, thirdLayout, fourthLayout,
          twentyFourthText, firstRadioButton, firstRadioGroup, secondRadioGroup, secondRadioButton,
          thirdRadioButton, fourthRadioButton, fifthRadioButton, sixthRadioButton, twentyFifthText,
          twentySixthText, twentySeventhText, titleBar, twentyEighthText, twentyNinthText,
          thirtiethText);
    }
    // Reached only through a break, when id is the first id whose view was absent. getResourceName
    // turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding: a caller either gets every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
