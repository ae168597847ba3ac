/*
 * Abstract binding for the activity_forgot_password layout that holds final references to a header
 * RelativeLayout, a back ImageView, six EditText fields, three TextViews and a ProgressBar. The
 * static inflate overloads build the view tree from the layout resource, and the bind overloads
 * wrap a view that is already inflated. Each non-deprecated overload only adds DataBindingUtil's
 * default component and delegates to its deprecated twin. The concrete
 * ActivityForgotPasswordBindingImpl subclass finds every view and passes it into the protected
 * constructor.
 */
package com.tordanor.gullystar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanor.gullystar.R;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RLHead;

  @NonNull
  public final ProgressBar btLoginProgress;

  @NonNull
  public final EditText etFive;

  @NonNull
  public final EditText etFour;

  @NonNull
  public final EditText etOne;

  @NonNull
  public final EditText etSix;

  @NonNull
  public final EditText etThree;

  @NonNull
  public final EditText etTwo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOtpTimer;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvVerifyOtp;

  /**
   * Parameters follow alphabetical name order, so the six EditTexts arrive as five, four, one,
   * six, three, two; all share a type, so passing two of them in swapped positions would still
   * compile but wire the wrong fields.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rLHead, ProgressBar btLoginProgress, EditText etFive, EditText etFour,
      EditText etOne, EditText etSix, EditText etThree, EditText etTwo, ImageView ivBack,
      TextView tvOtpTimer, TextView tvResend, TextView tvVerifyOtp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLHead = rLHead;
    this.btLoginProgress = btLoginProgress;
    this.etFive = etFive;
    this.etFour = etFour;
    this.etOne = etOne;
    this.etSix = etSix;
    this.etThree = etThree;
    this.etTwo = etTwo;
    this.ivBack = ivBack;
    this.tvOtpTimer = tvOtpTimer;
    this.tvResend = tvResend;
    this.tvVerifyOtp = tvVerifyOtp;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes whatever default DataBindingComponent DataBindingUtil currently holds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forgot_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root is not attached to
    // anything; the caller must set it as content or add it to a parent.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forgot_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated tree; the tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from this layout; the cast relies on the layout id
    // resolving to a subclass of this class.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
