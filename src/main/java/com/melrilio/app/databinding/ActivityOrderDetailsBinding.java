/*
 * Binds the order details screen by inflating its layout and resolving nineteen child views plus a
 * nested title binding under a LinearLayout root. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor. A caller therefore either gets an object whose view
 * fields are all non-null, or an exception that names the first view not found. The lookups run in
 * a fixed order, and that order decides which id the error reports when several views are absent.
 */
package com.melrilio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilio.app.R;
import com.melrilio.app.widget.AmountView;
import com.melrilio.app.widget.ButtonsLayout;

/**
 * Instances only hold data. Every reference is final and is set once by the constructor, so a
 * binding stays tied to the one tree it was built from. Binding a new tree needs another call to
 * bind or inflate.
 */
@SuppressWarnings("all")
public final class ActivityOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same view that was passed to bind, narrowed to
   * LinearLayout by the cast at the end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below points directly into the bound tree. It cannot be null, because
   * bind throws before the constructor runs if its lookup returned null.
   */
  @NonNull
  public final TextView orderAddress;

  @NonNull
  public final ImageView orderAddressIcon;

  @NonNull
  public final ImageView orderAddressMore;

  @NonNull
  public final TextView orderAddressName;

  @NonNull
  public final TextView orderAddressPhone;

  @NonNull
  public final ButtonsLayout orderButtonsLayout;

  @NonNull
  public final TextView orderGoodsTotal;

  @NonNull
  public final TextView orderInfoCode;

  @NonNull
  public final TextView orderInfoCodeCopy;

  @NonNull
  public final TextView orderInfoCodeTitle;

  @NonNull
  public final TextView orderInfoDate;

  @NonNull
  public final TextView orderInfoDateTitle;

  @NonNull
  public final TextView orderInfoPayStyle;

  @NonNull
  public final TextView orderInfoPayStyleTitle;

  @NonNull
  public final TextView orderInfoTitle;

  @NonNull
  public final AmountView orderNeedPay;

  @NonNull
  public final TextView orderShipTotal;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is a binding, not a view. bind finds the container by id and hands it to
   * SimpleTitleLayoutBinding.bind, so the title's own children are resolved in that class rather
   * than here.
   */
  @NonNull
  public final SimpleTitleLayoutBinding titleLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * only stores references and checks nothing itself.
   */
  private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView orderAddress,
      @NonNull ImageView orderAddressIcon, @NonNull ImageView orderAddressMore,
      @NonNull TextView orderAddressName, @NonNull TextView orderAddressPhone,
      @NonNull ButtonsLayout orderButtonsLayout, @NonNull TextView orderGoodsTotal,
      @NonNull TextView orderInfoCode, @NonNull TextView orderInfoCodeCopy,
      @NonNull TextView orderInfoCodeTitle, @NonNull TextView orderInfoDate,
      @NonNull TextView orderInfoDateTitle, @NonNull TextView orderInfoPayStyle,
      @NonNull TextView orderInfoPayStyleTitle, @NonNull TextView orderInfoTitle,
      @NonNull AmountView orderNeedPay, @NonNull TextView orderShipTotal,
      @NonNull TextView orderTotal, @NonNull RecyclerView recyclerView,
      @NonNull SimpleTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.orderAddress = orderAddress;
    this.orderAddressIcon = orderAddressIcon;
    this.orderAddressMore = orderAddressMore;
    this.orderAddressName = orderAddressName;
    this.orderAddressPhone = orderAddressPhone;
    this.orderButtonsLayout = orderButtonsLayout;
    this.orderGoodsTotal = orderGoodsTotal;
    this.orderInfoCode = orderInfoCode;
    this.orderInfoCodeCopy = orderInfoCodeCopy;
    this.orderInfoCodeTitle = orderInfoCodeTitle;
    this.orderInfoDate = orderInfoDate;
    this.orderInfoDateTitle = orderInfoDateTitle;
    this.orderInfoPayStyle = orderInfoPayStyle;
    this.orderInfoPayStyleTitle = orderInfoPayStyleTitle;
    this.orderInfoTitle = orderInfoTitle;
    this.orderNeedPay = orderNeedPay;
    this.orderShipTotal = orderShipTotal;
    this.orderTotal = orderTotal;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from the interface's View, so callers get the LinearLayout type
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build params
    // from. The result is attached nowhere, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build the root's layout params from it.
    // attachToRoot stays false, so the returned View is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_order_details, parent, false);
    // When this is true, parent must be non-null; with a null parent, the addView call below
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. rootView must be a LinearLayout, or the cast
   * before the return throws ClassCastException, and that cast is reached only after every lookup
   * has succeeded.
   */
  @NonNull
  public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the throw below while id still holds the failing id. The block
    // can't end normally, because its last statement returns.
    missingId: {
      // Assigning id before every lookup is what keeps the error message accurate. A lookup moved
      // without its assignment would report the previous view's id.
      id = R.id.order_address;
      // findChildViewById returns null when no view with this id lies below rootView. A view of a
      // different class under this id fails with ClassCastException on assignment to the typed
      // local, not with null.
      TextView orderAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderAddress == null) {
        // For example, if order_address and order_address_icon are found but order_address_more is
        // not, id equals the order_address_more id when the break runs. The message names that
        // view, and later views are never searched.
        break missingId;
      }

      id = R.id.order_address_icon;
      ImageView orderAddressIcon = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressIcon == null) {
        break missingId;
      }

      id = R.id.order_address_more;
      ImageView orderAddressMore = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressMore == null) {
        break missingId;
      }

      id = R.id.order_address_name;
      TextView orderAddressName = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressName == null) {
        break missingId;
      }

      id = R.id.order_address_phone;
      TextView orderAddressPhone = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressPhone == null) {
        break missingId;
      }

      id = R.id.order_buttons_layout;
      ButtonsLayout orderButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderButtonsLayout == null) {
        break missingId;
      }

      id = R.id.order_goods_total;
      TextView orderGoodsTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderGoodsTotal == null) {
        break missingId;
      }

      id = R.id.order_info_code;
      TextView orderInfoCode = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCode == null) {
        break missingId;
      }

      id = R.id.order_info_code_copy;
      TextView orderInfoCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCodeCopy == null) {
        break missingId;
      }

      id = R.id.order_info_code_title;
      TextView orderInfoCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoCodeTitle == null) {
        break missingId;
      }

      id = R.id.order_info_date;
      TextView orderInfoDate = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDate == null) {
        break missingId;
      }

      id = R.id.order_info_date_title;
      TextView orderInfoDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoDateTitle == null) {
        break missingId;
      }

      id = R.id.order_info_pay_style;
      TextView orderInfoPayStyle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoPayStyle == null) {
        break missingId;
      }

      id = R.id.order_info_pay_style_title;
      TextView orderInfoPayStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoPayStyleTitle == null) {
        break missingId;
      }

      id = R.id.order_info_title;
      TextView orderInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoTitle == null) {
        break missingId;
      }

      id = R.id.order_need_pay;
      AmountView orderNeedPay = ViewBindings.findChildViewById(rootView, id);
      if (orderNeedPay == null) {
        break missingId;
      }

      id = R.id.order_ship_total;
      TextView orderShipTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderShipTotal == null) {
        break missingId;
      }

      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View, because only the nested binding depends on the type of the
      // included layout's root.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after every earlier lookup has succeeded. The nested call can't break to this
      // block's label, so whatever it does on a missing child happens inside
      // SimpleTitleLayoutBinding.
      SimpleTitleLayoutBinding binding_titleLayout = SimpleTitleLayoutBinding.bind(titleLayout);

      // The cast is the only check on the root's type. A non-LinearLayout root throws here even
      // though every child view was found.
      return new ActivityOrderDetailsBinding((LinearLayout) rootView, orderAddress,
          orderAddressIcon, orderAddressMore, orderAddressName, orderAddressPhone,
          orderButtonsLayout, orderGoodsTotal, orderInfoCode, orderInfoCodeCopy, orderInfoCodeTitle,
          orderInfoDate, orderInfoDateTitle, orderInfoPayStyle, orderInfoPayStyleTitle,
          orderInfoTitle, orderNeedPay, orderShipTotal, orderTotal, recyclerView,
          binding_titleLayout);
    }
    // Resolves the int id into its resource name so the message names the view, for example
    // "com.melrilio.app:id/order_total".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers of bind and of both inflate overloads get no declared exception
    // to handle. The views found before the failure are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
